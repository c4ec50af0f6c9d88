/*
 * Does the same work as the other live-list adapter, but drives YPLiveOpenTwoAdapter for each
 * group's nested list. Each row's heading comes from the group's time string: the full string for
 * years other than the current one, "今日直播" when DateUtil.isTodays returns true, and otherwise the
 * month with one leading zero removed. The sorted session list feeds a nested adapter whose
 * joinClass is logged and then passed to the EventT set through setEvent, which must be set before
 * any nested click arrives.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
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

public class YPLiveOpenAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mListener;
    /**
     * Must not be null; getItemCount reads its size.
     */
    private List<YPLiveStreamListBean> list;
    public Context mContext;
    private RoundedBackgroundSpan span;
    private Drawable placeholderDrawable;
    private String str;
    private EventT event;
    private final Activity activity;

    public YPLiveOpenAdapter(List<YPLiveStreamListBean> list, Context context, Activity activity) {
        this.list = list;
        this.mContext = context;
        this.activity = activity;
    }


    /**
     * Replaces the whole list and triggers a full redraw of every row.
     */
    public void setData(List<YPLiveStreamListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Chainable setter; the stored listener is read inside each nested adapter's callback.
     */
    public YPLiveOpenAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_list, parent, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        //获取时间
        String times = list.get(position).getTime();
        // "2021年09" splits into "2021" and "09"; a time with nothing after 年 leaves split[1] out
        // of range.
        String[] split = times.split("年");//2021年09
        // Local here, so each bind computes its own flag; a non-numeric year throws
        // NumberFormatException.
        boolean currentYea = DateUtil.isCurrentYea(Integer.valueOf(split[0]));
        String time = split[1];
        boolean is_today = DateUtil.isTodays(times);//今日 true
        if (currentYea) {
            if (!is_today) {
                // "09" becomes "9"; values without a leading zero are shown unchanged.
                if (time.startsWith("0")) {
                    String substring = time.substring(1);
                    handViewHolder.collect_course_background.setText(substring);
                } else {
                    handViewHolder.collect_course_background.setText(time);
                }
            } else {
                handViewHolder.collect_course_background.setText("今日直播");
            }
        } else {
            // Groups from other years keep the full string, e.g. "2020年12".
            handViewHolder.collect_course_background.setText(times);
        }
        List<YPLiveStreamBean.DataBean.ListBean> lists = list.get(position).getList();
        // A null list skips setup, so a recycled row keeps whatever nested adapter it had before.
        if (lists != null) {
            // Sorted under the key "live_lat" before display, so nested positions refer to the
            // sorted order.
            List<YPLiveStreamBean.DataBean.ListBean> sort = SortListUtil.sort(lists, "live_lat");
            // Rebuilt on every bind rather than reused across recycled holders.
            YPLiveOpenTwoAdapter yPLiveOpenTwoAdapter = new YPLiveOpenTwoAdapter(sort, mContext, activity);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(yPLiveOpenTwoAdapter);
            yPLiveOpenTwoAdapter.setEvent(new YPLiveOpenTwoAdapter.EventT() {
                @Override
                public void joinClass(List joins, int pos) {
                    Log.e("tag", "joinClass: " + pos);
                    // pos is relative to the sorted nested list, and joins is whatever list the
                    // nested adapter passes in.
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
