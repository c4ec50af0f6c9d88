/*
 * Shows playback sessions grouped under a time label, one row per group, and each row holds its
 * own vertical list built by YPOpenBackTwoAdapter. The label is shortened to the part after the
 * year character when that year is current. Each group's sessions are sorted by live_lat,
 * descending, before being handed to the inner adapter. joinClass calls from an inner adapter are
 * passed to the EventT given to setEvent, so setEvent has to be called before the inner lists can
 * fire that event.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.app.Activity;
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

public class YPOpenBackAdapter extends RecyclerView.Adapter {

    public Activity mContext;
    private List<YPLiveStreamListBean> list;
    private YPOpenBackAdapter.OnItemClickListener mListener;
    private Drawable drawable;
    private RoundedBackgroundSpan span;
    private String str;
    private YPOpenBackAdapter.EventT vent;

    public YPOpenBackAdapter(List<YPLiveStreamListBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Swaps the list reference without copying it and redraws every row, so later edits to the
     * caller's list appear on the next bind.
     */
    public void setData(List<YPLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YPOpenBackAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemyp_play_back_time, parent, false);
        YPOpenBackAdapter.HandViewHolder handViewHolder = new YPOpenBackAdapter.HandViewHolder(view);

        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YPOpenBackAdapter.HandViewHolder viewHolder = (YPOpenBackAdapter.HandViewHolder) holder;
        String timeSubtitle = list.get(position).getTime();
        List<YPLiveStreamBean.DataBean.ListBean> listBean = list.get(position).getList();
        // st[0] must parse as an integer and st[1] must exist, so the label has to contain the
        // year character; for "2023年05月", st[0] is "2023" and st[1] is "05月".
        String[] st = timeSubtitle.split("年");

        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(st[0]));
        String s = st[1];
        // In the current year only the part after the year is shown, with one leading zero
        // removed, so "05月" becomes "5月"; labels from other years are shown whole.
        if (currentYea) {
            if (s.startsWith("0")) {
                String substring = s.substring(1);
                viewHolder.collect_course_background.setText(substring);
            } else {
                viewHolder.collect_course_background.setText(s);
            }


        } else {
            viewHolder.collect_course_background.setText(timeSubtitle);
        }

        // A new sorted list, inner adapter and layout manager are built on every bind; a null
        // session list skips all of this.
        if (listBean != null) {
            List<YPLiveStreamBean.DataBean.ListBean> sortlistBean = SortListUtil.sort(listBean, "live_lat", "desc");

            YPOpenBackTwoAdapter liveStreamingAdapter = new YPOpenBackTwoAdapter(sortlistBean, mContext, position);
            viewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            viewHolder.collect_course_recyclerView.setAdapter(liveStreamingAdapter);
            // The inner position is forwarded, not this group's position, so the receiver cannot
            // tell from it which group the entry came from.
            liveStreamingAdapter.setEvent(new YPOpenBackTwoAdapter.EventT() {
                @Override
                public void joinClass(List bean, int position) {
                    vent.joinClass(bean, position);
                }
            });


        }
    }

    public void setOnItemClickListener(YPOpenBackAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // list must not be null, since its size is read directly.
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(List bean, int position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_background;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_background = (TextView) view.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.collect_course_recyclerView);

        }
    }
}
