/*
 * Renders a vertical list of live-session groups, one row per YPLiveStreamListBean, each row
 * holding a heading and a nested RecyclerView of that group's sessions. The heading comes from the
 * group's time string: "今日直播" when the year is current and DateUtil.isTodays returns true, the
 * month without a leading zero for other current-year groups, and the full string for other years.
 * The session list is sorted through SortListUtil and handed to a new YPLiveTwoAdapter, whose
 * joinClass calls are forwarded to the EventT set through setEvent. setEvent must be called before
 * any nested row fires joinClass.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamListBean;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.SortListUtil;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.List;

public class YPLiveAdapter extends RecyclerView.Adapter {
    /**
     * One entry per outer row; it must not be null, because getItemCount calls size on it.
     */
    private List<YPLiveStreamListBean> list;
    public Context mContext;
    private OnItemClickListener mListener;
    private Drawable placeholderDrawable;
    private RoundedBackgroundSpan span;
    private String str;
    private EventT event;
    private final Activity activity;


    public YPLiveAdapter(List<YPLiveStreamListBean> list, Context context, Activity activity) {
        this.list = list;
        this.mContext = context;
        this.activity = activity;
    }


    /**
     * Swaps the reference and redraws every row, with no per-item change notifications.
     */
    public void setData(List<YPLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YPLiveAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_list, parent, false);
        return new HandViewHolder(inflate);
    }


    /**
     * Rewritten on every bind before it is read, so it only holds the value for the most recently
     * bound row.
     */
    private boolean currentYea;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        //获取时间
        String times = list.get(position).getTime();
        boolean is_today = DateUtil.isTodays(times);//今日 true
        List<YPLiveStreamBean.DataBean.ListBean> lists = list.get(position).getList();
        // For "2021年09月", split[0] is "2021" and split[1] is "09月"; the string needs text after 年,
        // or split[1] is out of range.
        String[] split = times.split("年");//2021年09月
        // return true 表示是  currentYea 是当年的 ---当年 current year
        currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String time = split[1];
        //按月
        if (currentYea) {
            if (is_today) {
                handViewHolder.collect_course_background.setText("今日直播");
            } else {
                // Drops one leading zero, so "09月" shows as "9月" while "11月" is left as is.
                if (time.startsWith("0")) {
                    String substring = time.substring(1);
                    handViewHolder.collect_course_background.setText(substring);
                } else {
                    handViewHolder.collect_course_background.setText(time);
                }
            }
        } else {
            handViewHolder.collect_course_background.setText(times);
        }
        // When the group has no list, the nested RecyclerView is left untouched, so a recycled row
        // keeps its previous adapter.
        if (lists != null) {
            List<YPLiveStreamBean.DataBean.ListBean> sort = SortListUtil.sort(lists, "live_lat");
            // A fresh nested adapter and layout manager are built on every bind.
            YPLiveTwoAdapter yPLiveTwoAdapter = new YPLiveTwoAdapter(sort, mContext, activity);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(yPLiveTwoAdapter);
            yPLiveTwoAdapter.setEvent(new YPLiveTwoAdapter.EventT() {
                @Override
                public void joinClass(List joins, int pos) {
                    // pos is the index inside the sorted nested list, not the outer row position.
                    event.joinClass(joins, pos);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface EventT {
        void joinClass(List list, int pos);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View parent, int pos);
    }
}
