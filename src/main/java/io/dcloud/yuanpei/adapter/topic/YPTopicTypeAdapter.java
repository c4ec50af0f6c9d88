/*
 * Renders question-type chips as a selection group in which the first entry is an exclusive choice
 * and the rest can be combined. booleanlist runs parallel to list and holds each entry's selected
 * flag; it starts with only index 0 set. The click handler bound in onBindViewHolder updates the
 * flags through setUnSelect, Select and inits before notifying the changed rows. getSelect returns
 * the entries whose flag is set, and each click handled there is also reported to the
 * OnItemListener.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPChapterClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YPTopicTypeAdapter extends RecyclerView.Adapter<YPTopicTypeAdapter.MyViewHolder> {

    private Context context;
    private List<YPChapterClass.DataBean> list;

    public static HashMap<Integer, Boolean> isSelected;
    /**
     * Selected flags indexed like list, filled once by init from the list given to the
     * constructor.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private OnItemListener onItemListener;

    public YPTopicTypeAdapter(Context context, List<YPChapterClass.DataBean> list) {
        this.context = context;
        this.list = list;
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
    }

    /**
     * 获取选中状态的集合
     */
    public List<YPChapterClass.DataBean> getSelect() {
        // Returns a new list in list order; for flags [false, true, true] it holds entries 1 and
        // 2.
        List<YPChapterClass.DataBean> list1 = new ArrayList<>();
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    if (list != null) {
                        list1.add(list.get(i));
                    }
                }
            }
        }
        return list1;
    }

    /**
     * 默认选中状态
     */
    public void Select() {
        // Appends flags without clearing, so it expects booleanlist to be empty; setUnSelect
        // clears it before calling this.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    booleanlist.add(true);
                } else {
                    booleanlist.add(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 取消第一项的选中状态
     */
    public void inits() {
        // Needs at least one flag, and only row 0 is redrawn.
        booleanlist.set(0, false);
        notifyItemChanged(0);
    }


    /**
     * 接口回调
     */
    public interface OnItemListener {
        void onClick(View view, int position, String name);
    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.tv.setText(list.get(position).getName());
        // This listener replaces the one set in MyViewHolder, so it also passes the click on to
        // onItemListener once the selection has been updated.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelectd = booleanlist.get(position);
                if (isSelectd) {
                    // 选中改为不选中
                    if (position == 0) {
                        if (onItemListener != null) {
                            onItemListener.onClick(view, position, list.get(position).getName());
                        }
                        return;
                    }
                    booleanlist.set(position, false);
                    notifyItemChanged(position);
                    // Deselecting the last chosen entry falls back to the first: flags [false,
                    // true, false] with a tap on 1 become all false, then index 0 is set again.
                    if (getSelect().size() == 0) {
                        booleanlist.set(0, true);
                        notifyItemChanged(0);
                    }
                } else {
                    // 不选中改为选中
                    setUnSelect(position);
                    // Trace: from [true, false, false], a tap on 2 clears index 0 through inits
                    // and then sets 2, giving [false, false, true]; from [false, true, true], a
                    // tap on 0 rebuilds the flags to [true, false, false] and then sets 0 again.
                    booleanlist.set(position, true);
                    notifyItemChanged(position);
                }
                if (onItemListener != null) {
                    onItemListener.onClick(view, position, list.get(position).getName());
                }
            }
        });
        // Text colour and background follow the flag alone, so each notifyItemChanged call
        // repaints the row from booleanlist.
        if (booleanlist.get(position)) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.dataSelect));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.use_black));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_da_four));
        }
    }

    /**
     * Selecting the first entry resets every flag and redraws the whole list; selecting any other
     * entry only drops the first entry's flag.
     */
    public void setUnSelect(int position) {
        if (position == 0) {
            //如果是全部则清空全部状态
            booleanlist.clear();
            Select();
        } else {
            //否则取消全部的选中
            inits();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(View view) {
            super(view);
            lin_type = view.findViewById(R.id.lin_type);
            tv = view.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onClick(view, getLayoutPosition(), list.get(getLayoutPosition()).getName());
                    }
                }
            });
        }
    }
}
