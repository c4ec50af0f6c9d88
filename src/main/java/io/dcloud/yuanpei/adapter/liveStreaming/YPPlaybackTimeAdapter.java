/*
 * Shows playback sessions grouped by time label. Each outer row shows a label and holds a nested
 * vertical list built from that group's items. The label text is shortened when its year is the
 * current year. Each bind creates a new YPPlaybackTimeAdapter Two adapter for the group and routes
 * its joinClass events to the EventT set through setEvent. That EventT must be set before any
 * inner item fires an event.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.app.Activity;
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

import java.util.List;

public class YPPlaybackTimeAdapter extends RecyclerView.Adapter {
    private List<YPLiveStreamListBean> list;
    public Activity mContext;
    private EventT vent;

    public YPPlaybackTimeAdapter(List<YPLiveStreamListBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<YPLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter for chaining, and replaces any EventT set before.
     */
    public YPPlaybackTimeAdapter setEvent(EventT event) {
        this.vent = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemyp_play_back_time, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder = (HandViewHolder) holder;
        String time1 = list.get(position).getTime();
        List<YPLiveStreamBean.DataBean.ListBean> list_item = list.get(position).getList();
        list.get(position).getPosition();
        viewHolder.collect_course_background.setText(time1);
        // The time label must be a numeric part, then "年", then more text. Otherwise
        // Integer.valueOf throws, or split[1] is out of range.
        String[] split = time1.split("年");
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        if (currentYea) {
            // For the current year only the text after "年" is shown, with one leading zero
            // dropped, so "05月" becomes "5月". Other years show the full label.
            if (split[1].startsWith("0")) {
                String substring = split[1].substring(1);
                viewHolder.collect_course_background.setText(substring);
            } else {
                viewHolder.collect_course_background.setText(split[1]);
            }

        } else {
            viewHolder.collect_course_background.setText(time1);

        }

        if (list_item != null) {
            // The group's items are passed to SortListUtil.sort with the field name live_lat and
            // "desc" before being given to the inner adapter.
            List sort = SortListUtil.sort(list_item, "live_lat", "desc");
            // A new inner adapter and layout manager are created on every bind, so a recycled row
            // never keeps the previous group's items. The outer position goes with them.
            YPPlaybackTimeTwoAdapter twoAdapter = new YPPlaybackTimeTwoAdapter(sort, mContext, position);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            viewHolder.collect_course_recyclerView.setLayoutManager(manager);
            viewHolder.collect_course_recyclerView.setAdapter(twoAdapter);
            // Forwards each inner event unchanged to the outer EventT.
            twoAdapter.setEvent((bean, position1) -> {
                vent.joinClass(bean, position1);
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener mListener) {


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the label view and the nested RecyclerView that shows the group's sessions.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_background = (TextView) view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.collect_course_recyclerView);

        }

    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Carries the list and position passed up from the inner adapter's event.
     */
    public interface EventT {
        void joinClass(List list, int position);
    }
}
