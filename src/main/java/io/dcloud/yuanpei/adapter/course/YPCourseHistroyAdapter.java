/*
 * Shows course history as titled groups, with each row holding a nested list driven by
 * YPCourseHistoryTwoAdapter. Binding a row creates a fresh inner adapter and vertical layout
 * manager for that group's courses. It also links the inner EventT callback to this adapter's
 * EventT, so the owner receives joinClass calls from every group.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.course.YPCourseHistoryClass;
import io.dcloud.yuanpei.bean.course.YPRecodeHistoryClass;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * @description:课程
 */
public class YPCourseHistroyAdapter extends RecyclerView.Adapter {
    /**
     * Groups shown, one per row. setData swaps the whole list.
     */
    private List<YPRecodeHistoryClass> list;
    public Context mContext;
    private OnItemClickListener mListener;
    private String str;
    private EventT vent;
    private RoundedBackgroundSpan span;
    private Drawable d;

    public YPCourseHistroyAdapter(List<YPRecodeHistoryClass> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    /**
     * Replaces the reference and calls notifyDataSetChanged, so every row rebinds without
     * item-level change animations.
     */
    public void setData(List<YPRecodeHistoryClass> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this for chaining. Calls forwarded from every inner adapter go to the listener set
     * here.
     */
    public YPCourseHistroyAdapter setEvent(EventT vent) {
        this.vent = vent;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_course_history, parent, false);
        HandViewHolder handViewHolder = new HandViewHolder(view);
        return handViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check guards the cast; onCreateViewHolder only creates HandViewHolder, so it passes.
        if (holder instanceof HandViewHolder){
            HandViewHolder handViewHolder = (HandViewHolder) holder;
            String title = list.get(position).getTitle();
            List<YPCourseHistoryClass.DataBean.ListBean> newCourseHistoryBeans = list.get(position).getNewCourseHistoryBeans();
            handViewHolder.collect_course_background.setText(title);
            // If a row has a null course list, its nested RecyclerView is cleared of the adapter
            // from the holder's earlier use.
            if (newCourseHistoryBeans!=null){
                // A new inner adapter and layout manager are made on each bind, so a group's inner
                // rows are rebuilt every time the outer row is bound again.
                YPCourseHistoryTwoAdapter ypCourseCollectTwoAdapter = new YPCourseHistoryTwoAdapter(newCourseHistoryBeans, mContext);
                handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                handViewHolder.collect_course_recyclerView.setAdapter(ypCourseCollectTwoAdapter);
                ypCourseCollectTwoAdapter.setEvent(new YPCourseHistoryTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List arrayList, int position) {
                        Log.e("tag", "joinClass: "+position );
                        // Passes the call on unchanged and keeps the inner position.
                        vent.joinClass(arrayList,position);
                    }
                });
            } else {
                handViewHolder.collect_course_recyclerView.setAdapter(null);
            }
        }
    }
    public interface EventT{
        void joinClass(List arrayList, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per group, taken straight from the list.
        return list.size();
    }

    /**
     * One group row: a title text and a nested list of its courses.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        RecyclerView collect_course_recyclerView;
        TextView collect_course_background;
        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            collect_course_background = itemView.findViewById(R.id.collect_course_background);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }

    public interface OnItemClickListener {
        /**
         * 单击事件
         *
         * @param v
         * @param pos
         */
        void OnItemClick(View v, int pos);
    }
}
