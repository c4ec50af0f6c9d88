/*
 * Lists answer-record entries, one row per element of data, showing the formatted time, the
 * subject name, a stored project name and a label for the record type. onBindViewHolder reads each
 * field from the entry at the bound position and attaches a click listener that reports the row
 * view and position to the listener from setOnItemClickListener. setData swaps the list and
 * redraws all rows.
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
import io.dcloud.yuanpei.bean.topic.YPRecodeTopicClass;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.List;

/**
 * @Description: 答题记录适配器
 */
public class YPTopicRecodeAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    private List<YPRecodeTopicClass.DataBean.TTnlogListBean> data;
    private Context mContext;

    public YPTopicRecodeAdapter(Context mContext, List<YPRecodeTopicClass.DataBean.TTnlogListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_recode, parent, false);
        return new MyViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;

            //加载时间
            String stringTime = DateUtil.getStringTime(data.get(position).getAt());
            myHolder.time.setText(stringTime);
            //加载科目
            myHolder.name.setText(data.get(position).getSname());
            // The project text comes from the shared preference key new_name rather than from the
            // entry, so every row shows the same value.
            String sp = SharedPreferencesUtil.getInstance(mContext).getSP("new_name");
            myHolder.project.setText(sp);

            int type_id = data.get(position).getType_id();
            // Only type_id values 1 to 3 have labels; any other value sets no text here.
            if (type_id == 1) {
                myHolder.type.setText("历年真题");
            } else if (type_id == 2) {
                myHolder.type.setText("章节练习题");
            } else if (type_id == 3) {
                myHolder.type.setText("模拟题");
            }
            //点击事件
            myHolder.lin_recode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mListener has to be set before the first tap, and the reported position is
                    // the one captured at bind time.
                    mListener.OnItemClick(view, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the data size, with no extra footer row.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView name;
        private final TextView project;
        private final TextView type;
        private final LinearLayout lin_recode;

        public MyViewHolder(View view, int viewType) {
            super(view);
            time = view.findViewById(R.id.time);
            type = view.findViewById(R.id.type);
            project = view.findViewById(R.id.project);
            name = view.findViewById(R.id.name);
            lin_recode = view.findViewById(R.id.lin_recode);
        }
    }

    /**
     * Unlike the constructor, this calls notifyDataSetChanged, so every row is rebound from the
     * new list.
     */
    public void setData(List<YPRecodeTopicClass.DataBean.TTnlogListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

}
