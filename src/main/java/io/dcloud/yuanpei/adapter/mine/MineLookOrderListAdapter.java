/*
 * Shows a numbered list of agreement entries in a RecyclerView, one row per
 * YPLookOrderBean.DataBean. onBindViewHolder picks a fixed agreement title from each bean's type.
 * It wires two taps per row to the listener set through setOnItemClickListener: the download text
 * fires OnItemClickDown and the row itself fires OnItemClick, both with the bound position.
 * setData swaps in a new list and redraws every row.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.live.YPLookOrderBean;

import java.util.List;

public class MineLookOrderListAdapter extends RecyclerView.Adapter {
    private List<YPLookOrderBean.DataBean> lookOrderBeans;
    private Context mContext;
    private OnItemClickListener mListener;

    /**
     * The list is kept by reference, not copied. getItemCount reads its size, so it must not be
     * null.
     */
    public MineLookOrderListAdapter(Context mContext, List<YPLookOrderBean.DataBean> lookOrderBeans) {
        this.mContext = mContext;
        this.lookOrderBeans = lookOrderBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_order_look, parent, false);

        return new MyViewHolder(view, viewType);
    }


    public void setData(List<YPLookOrderBean.DataBean> lookOrderBeans) {
        this.lookOrderBeans = lookOrderBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            // Only types 1 to 4 set a title. The prefix is the position plus one, so the first row
            // (position 0) reads "1. " followed by the title.
            int type = lookOrderBeans.get(position).getType();
            if (type == 1){
                holder1.text.setText(String.valueOf(position+1)+ ". 【元培课堂班型协议】");
            }else if (type == 2){
                holder1.text.setText(String.valueOf(position+1)+ ". 【元培课堂高阶班型协议】");
            } else if (type == 3) {
                holder1.text.setText(String.valueOf(position+1)+ ". 【元培课堂高端班型协议】");
            }else if (type == 4) {
                holder1.text.setText(String.valueOf(position+1)+ ". 【元培课堂特训班型协议】");
            }

            // Both handlers call mListener directly, so setOnItemClickListener must run before the
            // user can tap. The position passed is the one captured at this bind.
            holder1.down_xie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClickDown(v,position);
                }
            });
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnItemClick(v, position);
                }
            });


        }
    }
    @Override
    public int getItemCount() {
        return lookOrderBeans.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView text,down_xie;
        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            text =(TextView) itemView.findViewById(R.id.text);
            down_xie =(TextView) itemView.findViewById(R.id.down_xie);
        }
    }
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;

    }
    public interface OnItemClickListener {

        void OnItemClick(View view, int position);

        void OnItemClickDown(View view, int position);

    }


}
