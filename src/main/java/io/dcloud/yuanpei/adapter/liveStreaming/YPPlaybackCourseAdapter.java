/*
 * Shows course groups as rows, each with a title and a nested list of its items from
 * YPPlaybackCourseTwoAdapter. Items whose cscount is 0 are dropped before the nested adapter is
 * built. When a nested item reports joinClass, the group's kname is saved under the "course"
 * preference and the event is forwarded to the EventT from setEvent. setEvent therefore has to be
 * called before any item is tapped.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.live.YPPlaybackCourseBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class YPPlaybackCourseAdapter extends RecyclerView.Adapter {

    public Context mContext;
    private List<YPPlaybackCourseBean.DataBean> list;
    private EventT vent;


    public YPPlaybackCourseAdapter(List<YPPlaybackCourseBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setData(List<YPPlaybackCourseBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public YPPlaybackCourseAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_playback_course, parent, false);
        HandViewHolder handViewHolder = new HandViewHolder(view);

        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder = (HandViewHolder) holder;
        YPPlaybackCourseBean.DataBean dataBean = list.get(position);
        String kname = dataBean.getKname();

        viewHolder.collect_course_text.setText(kname);


        List<YPPlaybackCourseBean.DataBean.CitemsBean> citems = list.get(position).getCitems();

        // Filters into a new list and leaves citems unchanged; citems must not be null. Counts of
        // 3, 0 and 2 keep the first and third items, which take positions 0 and 1 in the nested
        // list.
        List<YPPlaybackCourseBean.DataBean.CitemsBean> newCitems = new ArrayList<>();

        for (int i = 0; i < citems.size(); i++) {
            int cscount = citems.get(i).getCscount();
            if (cscount != 0) {
                newCitems.add(citems.get(i));
            }
        }


        // A new nested adapter and layout manager are built on every bind.
        YPPlaybackCourseTwoAdapter liveStreamingAdapter = new YPPlaybackCourseTwoAdapter(newCitems, mContext);
        viewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        viewHolder.collect_course_recyclerView.setAdapter(liveStreamingAdapter);

        liveStreamingAdapter.setEvent(new YPPlaybackCourseTwoAdapter.EventT() {
            @Override
            public void joinClass(YPPlaybackCourseBean.DataBean.CitemsBean bean, int position) {
                // dataBean is captured from this bind, so the saved name belongs to the group that
                // owns the tapped item, and it is written before vent runs.
                SharedPreferencesUtil.getInstance(mContext).putSP("course", dataBean.getKname());
                vent.joinClass(bean, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // list must not be null, since its size is read directly.
        return list.size();
    }

    public void setOnItemClickListener(YPPlaybackCourseAdapter.OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(YPPlaybackCourseBean.DataBean.CitemsBean bean, int position);
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {
            super(view);
            collect_course_text = (TextView) view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = (RecyclerView) view.findViewById(R.id.collect_course_recyclerView);


        }
    }
}
