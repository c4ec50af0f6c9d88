/*
 * Shows the messages within one information list. Each row has a formatted time, a title and a
 * body text taken from the contact field. setData swaps the list and redraws all rows. Binding
 * only fills the three text views, and each row's content is read from the list by position.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.publicbean.YPInformationListBean;
import io.dcloud.yuanpei.util.DateUtil;

import java.util.List;

public class MineInformationListAdapter extends RecyclerView.Adapter {
    private List<YPInformationListBean.DataBean> list;
    public Context mContext;
    private OnItemClickListener mListener;
    private Drawable d;

    //刷新数据
    public void setData(List<YPInformationListBean.DataBean> list) {
        this.list = list;//更新数据源
        notifyDataSetChanged();
    }

    public MineInformationListAdapter(List<YPInformationListBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent so its layout params apply, and attachToRoot is
        // false because RecyclerView attaches it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_information_list, parent, false);
        return new HandViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast is safe here because onCreateViewHolder returns only HandViewHolder.
        HandViewHolder viewHolder = (HandViewHolder) holder;
        YPInformationListBean.DataBean dataBean = list.get(position);

        //赋值
        String times = DateUtil.getStringTimess(dataBean.getAt());
        viewHolder.text_time.setText(times);

        viewHolder.rl_title.setText(dataBean.getTitle());
        // The body text comes from the contact field, the same field the category adapter shows as
        // its title.
        viewHolder.rl_text.setText(dataBean.getContact());

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView first asks for its size.
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);

    }

    final class HandViewHolder extends RecyclerView.ViewHolder {


        TextView text_time;
        TextView rl_title;
        TextView rl_text;


        public HandViewHolder(View view) {
            super(view);
            text_time = view.findViewById(R.id.text_time);
            rl_title = view.findViewById(R.id.rl_title);
            rl_text = view.findViewById(R.id.rl_text);

        }
    }

}
