/*
 * Lists message categories. Each row shows a type label and a text taken from the bean's contact
 * field. setData replaces the list and redraws every row. A tap anywhere on a row is reported to
 * the OnItemClickListener together with that row's position, but only once a listener has been
 * set.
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
import io.dcloud.yuanpei.bean.publicbean.YPInformationBean;

import java.util.List;

public class MineInformationAdapter extends RecyclerView.Adapter {
    private List<YPInformationBean.DataBean> list;
    public Context mContext;
    private OnItemClickListener mListener;

    private Drawable d;

    //刷新数据
    public void setData(List<YPInformationBean.DataBean> list) {
        this.list = list;//更新数据源
        notifyDataSetChanged();
    }

    public MineInformationAdapter(List<YPInformationBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with the parent's context rather than the stored mContext, and
        // attachToRoot is false so that RecyclerView attaches the view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_information, parent, false);
        return new HandViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates HandViewHolder instances.
        HandViewHolder viewHolder = (HandViewHolder) holder;
        YPInformationBean.DataBean dataBean = list.get(position);

        //赋值

        viewHolder.system.setText(dataBean.getType());
        viewHolder.title.setText(dataBean.getContact());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are ignored instead of
                // failing.
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);

    }

    final class HandViewHolder extends RecyclerView.ViewHolder {


        TextView system;
        TextView title;

        public HandViewHolder(View view) {
            super(view);
            system = view.findViewById(R.id.system);
            title = view.findViewById(R.id.title);

        }
    }

}
