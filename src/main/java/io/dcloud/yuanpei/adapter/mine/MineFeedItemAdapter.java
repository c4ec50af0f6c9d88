/*
 * Binds a list of type labels, one text cell per entry, each holder showing list.get(position).
 * The list is kept by reference, so the owner must notify the adapter after changing it.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;

import java.util.List;

/**
 * 反馈记录里的类型标签，每个标签一格。
 */
public class MineFeedItemAdapter extends RecyclerView.Adapter<MineFeedItemAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> list;

    public MineFeedItemAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the cell gets the RecyclerView's
        // layout params.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_feed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.feed_type.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The cell count follows the list's current size.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView feed_type;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            feed_type = itemView.findViewById(R.id.feed_type);
        }
    }
}
