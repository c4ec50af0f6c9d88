/*
 * Lists question types with their counts in a RecyclerView and puts a total of all counts on the
 * first row. Row 0 shows the summary block as well as its own type, other rows hide it, and an
 * empty list still yields one row that shows only a total of zero.
 */
package io.dcloud.yuanpei.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPIntroduceBean;

import java.util.List;

public class YPTopicIntrduceAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Running total rebuilt from zero whenever row 0 is bound, so rebinding never double counts.
     */
    private int all = 0;
    private final List<YPIntroduceBean.DataBean.TqTypeListBean> data;

    public YPTopicIntrduceAdapter(Context mContext, List<YPIntroduceBean.DataBean.TqTypeListBean> data) {
        this.mContext = mContext;
        this.data = data;
    }
    public void setData() {}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.intrduce_item, parent, false);
        return new MyViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder holder1 = (MyViewHolder) holder;
        if (data.size() > 0) {
            holder1.re_list.setVisibility(View.VISIBLE);

            holder1.data_test_paper_item_topic.setText(data.get(position).getName());
            // E.g. a type with num 5 shows "共5题".
            holder1.quantity.setText("共"+data.get(position).getNum()+"题");
            // Only the first row sums the counts, e.g. nums 5, 3 and 2 give "共10题".
            if (position== 0) {
                holder1.re_all.setVisibility(View.VISIBLE);
                all = 0;
                for (int i = 0; i < data.size(); i++) {
                    all = all + data.get(i).getNum();
                    // The text is rewritten on each pass; only the final value, the full sum,
                    // stays visible.
                    holder1.data_all_num.setText("共" + all + "题");
                    holder1.data_test_all.setText("题目总数量");
                }

            } else {
                holder1.re_all.setVisibility(View.GONE);
            }
        } else {
            holder1.data_all_num.setText("共0题");
            holder1.data_test_all.setText("题目总数量");
            holder1.re_all.setVisibility(View.VISIBLE);
            holder1.re_list.setVisibility(View.GONE);
        }

    }



    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the zero-total placeholder is still drawn.
        if(data.size() > 0){
            return data.size();
        }else{
            return 1;
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView data_test_paper_item_topic;
        private final TextView quantity;
        private final TextView data_test_all;
        private final TextView data_all_num;
        private final RelativeLayout re_all;
        private final RelativeLayout re_list;

        public MyViewHolder(View view, int viewType) {
            super(view);

            data_test_paper_item_topic=view.findViewById(R.id.data_test_paper_item_topic);
            quantity=view.findViewById(R.id.data_test_paper_item_quantity);
            data_test_all = view.findViewById(R.id.data_test_all);
            data_all_num = view.findViewById(R.id.data_all_num);
            re_all = view.findViewById(R.id.re_all);
            re_list = view.findViewById(R.id.re_list);
        }
    }

}
