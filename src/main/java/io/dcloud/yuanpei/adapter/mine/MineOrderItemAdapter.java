/*
 * Renders the course lines of one order, showing the name, an optional class type and the price
 * for each OrderSubistBean. Each bind reads one bean from the list given to the constructor or to
 * setData. It builds the name text, toggles the class-type row and formats the price. Nothing in
 * the bind path reads the listener.
 */
package io.dcloud.yuanpei.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.mine.YPOrderListClass;
import io.dcloud.yuanpei.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class MineOrderItemAdapter extends RecyclerView.Adapter {
    private List<YPOrderListClass.DataBean.OrderSubistBean> data;
    private Context mContext;
    private OnItemClickListener mListener;

    public MineOrderItemAdapter(Context mContext, List<YPOrderListClass.DataBean.OrderSubistBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yp_order_item, parent, false);

        return new MyViewHolder(view, viewType);
    }


    public void setData(List<YPOrderListClass.DataBean.OrderSubistBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;

            String curriculum_name = data.get(position).getCurriculum_name();

            // The span starts at the length of the text before the first colon and runs to the
            // end. For "Math:Basic", ss[0] is "Math", so the span covers characters 4 to 10, which
            // is ":Basic".
            SpannableStringBuilder builder =   new SpannableStringBuilder(curriculum_name);

            String[] ss=curriculum_name.split("\\:");

            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#6B6B75"));

            builder.setSpan(greenSpan, ss[0].length(),curriculum_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder1.name.setText("项目名称: " + builder);
            String p_name = data.get(position).getP_name();
            // The class-type text is set whether or not the view shows. An empty or null name
            // hides the row with GONE so it takes no space. VISIBLE must be set back in the other
            // case because rows are recycled.
            if (TextUtils.isEmpty(p_name)){
                holder1.pname.setVisibility(View.GONE);
            }else {
                holder1.pname.setVisibility(View.VISIBLE);
            }
            holder1.pname.setText("班型: " +p_name);
            // The price string is parsed with Double.valueOf, which throws on null or non-numeric
            // text. The parsed value is then passed to Arith.div together with 100 and 2.
            double div = Arith.div(Double.valueOf(data.get(position).getCurriculum_price_o()), 100, 2);

            // The 0.00 pattern always prints two decimals and at least one integer digit, so 19.9
            // prints 19.90 and 0.5 prints 0.50.
            DecimalFormat df = new DecimalFormat("0.00");

            String s=df.format(div);
            holder1.money.setText("￥" + s);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView money;
        private final TextView name;
       TextView pname ;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            money = (TextView) itemView.findViewById(R.id.money);
            name = (TextView) itemView.findViewById(R.id.name);
            pname = (TextView) itemView.findViewById(R.id.pname);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;

    }

    public interface OnItemClickListener {

        void OnItemClick(View view, int position);
    }

}
