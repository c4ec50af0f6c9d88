/*
 * Lists orders, each row showing the order name, bill number and paid price, with a nested list of
 * its course lines drawn by MineOrderItemAdapter. mParam1, fixed at construction, chooses the row
 * mode: "1" turns a row into a paid-order row with the agreement button, and any other value keeps
 * the submit button. Taps go to the listener from setOnItemClickListener. Submit fires OnItemClick
 * and the agreement button fires OnItemClicks, each with the bound position.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.mine.YPOrderListClass;
import io.dcloud.yuanpei.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class MineOrderListAdapter extends RecyclerView.Adapter {
    private List<YPOrderListClass.DataBean> data;
    private Context mContext;
    private OnItemClickListener mListener;

    private RecyclerView recycler;
    private List<YPOrderListClass.DataBean.OrderSubistBean> orderBean;

    private ImageView imgBtn;
    private TextView content_text;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private final String mParam1;

    public MineOrderListAdapter(Context mContext, List<YPOrderListClass.DataBean> data, String mParam1) {
        this.mContext = mContext;
        this.data = data;
        this.mParam1 = mParam1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_order, parent, false);

        return new MyViewHolder(view, viewType);
    }


    public void setData(List<YPOrderListClass.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            final YPOrderListClass.DataBean bean = data.get(position);

            holder1.project.setText(bean.getName());
            holder1.order_id.setText("订单编号:" + bean.getBill_no());

            // The real price text is parsed with Double.valueOf and passed to Arith.div with 100
            // and 2. The result is formatted to exactly two decimals, so a division result of 12.5
            // shows as ￥12.50.
            double div = Arith.div(Double.valueOf(bean.getReal_price()), 100, 2);

            DecimalFormat df = new DecimalFormat("0.00");

            String s=df.format(div);
            holder1.money.setText("￥" + s);
            // Shown on every bind before the mode check, because a recycled holder may have been
            // hidden by an earlier paid-order bind.
            holder1.submit.setVisibility(View.VISIBLE);

            holder1.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at this bind; the listener must be set before any
                    // tap.
                    mListener.OnItemClick(v, position);
                }
            });


            List<YPOrderListClass.DataBean.OrderSubistBean> order_subist = data.get(position).getOrder_subist();


            // A new inner adapter and layout manager are made on every bind, so the nested list
            // always shows this order's sub-items and nothing carries over from a previous row.
            MineOrderItemAdapter adapter= new MineOrderItemAdapter(mContext, order_subist);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            holder1.recycler_view.setLayoutManager(layoutManager2);
            holder1.recycler_view.setAdapter(adapter);

            // In paid mode the pay label and button states are set here. In any other mode this
            // method touches neither pay nor see_agree.
            if (mParam1.equals("1")){
                holder1.pay.setText("已支付:");
                holder1.submit.setVisibility(View.GONE);

                holder1.see_agree.setVisibility(View.VISIBLE);
                holder1.see_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnItemClicks(v, position);
                    }
                });

                // This check decides the final state. is_show equal to 1 keeps the button visible
                // with a handler, and any other value hides it, overriding the visibility set just
                // above.
                if (bean.getIs_show() == 1){
                    holder1.see_agree.setVisibility(View.VISIBLE);
                    holder1.see_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.OnItemClicks(v, position);
                        }
                    });
                }else {
                    holder1.see_agree.setVisibility(View.GONE);
                }



            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView project;
        private final RecyclerView recycler_view;
        private final TextView order_id;
        private final TextView submit;
        private final TextView money;
        TextView pay;
        TextView see_agree;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            project = (TextView) itemView.findViewById(R.id.project);
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            order_id = (TextView) itemView.findViewById(R.id.order_id);
            submit = (TextView) itemView.findViewById(R.id.submit);
            money = (TextView) itemView.findViewById(R.id.money);
            pay = (TextView) itemView.findViewById(R.id.pay);
            see_agree = (TextView) itemView.findViewById(R.id.see_agree);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;

    }

    public interface OnItemClickListener {

        void OnItemClick(View view, int position);

        void OnItemClicks(View view, int position);
    }

}
