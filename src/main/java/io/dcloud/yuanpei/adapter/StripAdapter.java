/*
 * Binds one bar per entry of a chart list, labelling each by day, week or month and sizing its
 * height against a shared maximum. The list, the period type and the maximum live in static
 * fields, so every instance shares them and the static StripViewHolder reads them directly while
 * binding. Callers supply the list through the constructor or setListChart, which also sets the
 * period type, and the maximum through setnum; each setter calls notifyDataSetChanged so visible
 * rows are rebound with the new values.
 */
package io.dcloud.yuanpei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.topic.YPChartClass;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.view.StripView;

import java.util.List;

/**
 * 按天、周或月展示的柱状图适配器
 */
public class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static Context context;
    /**
     * Static so the static StripViewHolder can read it; getItemCount calls size() on it, so it
     * must be non-null once the adapter is attached.
     */
    private static List<YPChartClass.DataBean> listChart;
    private static List<YPChartClass.DataBean> weekChart;
    /**
     * Value the bar heights are scaled against; it stays 0 until setnum is called.
     */
    private static int maxCount = 0;
    /**
     * Period code read by bindData: 1 labels by day, 2 by week, 3 by month; any other value leaves
     * the label text as it was.
     */
    private static int type;
    private YPChartClass.DataBean topicBean;

    private static final int TYPE_DATE = 0x01;
    private static final int TYPE_STRIP = 0x02;

    public StripAdapter(List<YPChartClass.DataBean> listChart, Context context) {
        this.listChart = listChart;
        this.context = context;
    }

    public List<YPChartClass.DataBean> getListChart() {
        return listChart;
    }

    /**
     * Sets the period type together with the list so labels and data change in a single refresh.
     */
    public void setListChart(List<YPChartClass.DataBean> listChart, int type) {
        this.listChart = listChart;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setWeekChart(List<YPChartClass.DataBean> list) {
        this.weekChart = list;
        notifyDataSetChanged();
    }

    public void setnum(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate layout_strip and return a StripViewHolder, so position 0 is also
        // drawn as a bar even though getItemViewType marks it TYPE_DATE.
        if (viewType == TYPE_DATE || viewType == TYPE_STRIP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_strip, parent, false);
            return new StripViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_strip, parent, false);
            return new StripViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StripViewHolder) {
            ((StripViewHolder) holder).bindData(position);
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).bindData(6, listChart);
        }
    }

    @Override
    public int getItemCount() {

        return listChart.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_DATE;
        } else {
            return TYPE_STRIP;
        }

    }

    public static class StripViewHolder extends RecyclerView.ViewHolder {

        private final StripView stripView;//柱状图
        private final TextView text;


        public StripViewHolder(View itemView) {
            super(itemView);
            stripView = itemView.findViewById(R.id.strip);
            text = itemView.findViewById(R.id.text);
        }

        /**
         * 设置某天、某周或某月的标签和柱高
         */
        void bindData(int position) {

            // Nothing is bound while the shared list is null.
            if(listChart!=null) {

                if (listChart.get(position).equals("0")) {
                    text.setText("  0  ");
                } else {

                    if (type == 2) {//周
                        // A week label runs from this entry's update_at to the day before the next
                        // entry's update_at, found with DateUtil.datePlus(..., -1); the last entry
                        // has no successor, so it is shown as 本周 instead.
                        if (position < listChart.size() - 1) {
                            String nextTime = DateUtil.datePlus(listChart.get(position+1).getUpdate_at(), -1);
                            text.setText(listChart.get(position).getUpdate_at() + "/" + nextTime);
                        } else if (position == listChart.size() - 1) {
                            text.setText("本周");
                        }
                    } else if (type == 3) {//月
                        // The last entry is labelled 本月; earlier months show their update_at
                        // padded with spaces.
                        if (position == listChart.size() - 1) {

                            text.setText(" 本月 ");

                        } else {
                            text.setText("    " + listChart.get(position).getUpdate_at() + "   ");

                        }
                    } else if (type == 1) {//天
                        // The last entry is labelled 今日; earlier days show their update_at
                        // unchanged.
                        if (position == listChart.size() - 1) {

                            text.setText("今日");
                        } else {

                            text.setText(listChart.get(position).getUpdate_at());
                        }
                    }
                }
                // Height fraction is num / (maxCount + maxCount / 4), where maxCount / 4 is
                // integer division, so the largest value fills about four fifths of the bar:
                // maxCount 40 gives 40 / 50 = 0.8, while maxCount 3 gives 3 / 3 = 1.0 because 3 /
                // 4 is 0. With maxCount still 0 the float division yields a non-finite value
                // instead of throwing.
                stripView.setContentPercent((listChart.get(position).getNum() / (float) (maxCount + maxCount / 4)));

                Log.i("TAG", "bindData: " + listChart.get(position).getNum());
            }
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout dates;
        private int maxValue;

        /**
         * Inflates layout_date against the parent without attaching it, leaving RecyclerView to
         * add the view.
         */
        public static DateViewHolder newInstance(ViewGroup parent) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_date, parent, false));
        }

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dates = itemView.findViewById(R.id.dates);
        }

        public void bindData(int maxValue, List<YPChartClass.DataBean> list) {

        }

    }

}
