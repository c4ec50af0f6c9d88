/*
 * Lists option strings and colours one of them as selected by comparing each position with
 * defItem. A tap reports the position and text to OnItemListener but does not move the highlight
 * itself; the listener must call setDefSelect, which redraws all rows.
 */
package io.dcloud.yuanpei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;

import java.util.List;

/**
 * 题目状态的单选（不限、已学、未学）：defItem 是高亮的一项，-1 表示还没有选。
 */
public class QuestionTypeAdapter extends RecyclerView.Adapter<QuestionTypeAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Starting at -1 matches no position, so nothing is highlighted until setDefSelect is called;
     * passing -1 later clears the highlight again.
     */
    private int defItem = -1;
    private OnItemListener onItemListener;

    public QuestionTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemListener {
        void onClick(View view, int position, String name);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * 高亮 position 这一项，其余恢复未选中。
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.question_types, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position));
        // Both branches set the colour and the background, since a recycled holder may still show
        // the previous selection.
        if (defItem == position) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.dataSelect));
            holder.lin_type.setBackgroundResource(R.drawable.datapopfour);
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.use_black));
            holder.lin_type.setBackgroundResource(R.drawable.gray_da_four);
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
            // Set once per holder, so rebinding adds no listeners; the position is read at click
            // time instead of being captured at bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    // getLayoutPosition gives NO_POSITION for a holder that is no longer in the
                    // layout. Such taps, and taps with no listener set, are ignored.
                    if (onItemListener != null && position != RecyclerView.NO_POSITION) {
                        onItemListener.onClick(v, position, list.get(position));
                    }
                }
            });
        }
    }
}
