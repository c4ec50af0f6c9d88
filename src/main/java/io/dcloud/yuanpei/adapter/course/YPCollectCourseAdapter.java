/*
 * Lists the user's saved course groups, with each row showing a group name over a vertical nested
 * list of its classes from YPCollectCourseTwoAdapter. One extra footer row at the end says there
 * are no more items. Tapping a class in a nested list saves the group name under the "course"
 * preference. The tap is then forwarded, with the class, its position and the course name, to the
 * EventT set through setEvent.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.publicbean.YPCollProBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * 我的-收藏-课程页面
 */
public class YPCollectCourseAdapter extends RecyclerView.Adapter {
    public Context mContext;
    private List<YPCollProBean.DataBean> list;
    /**
     * Differs from the default view type 0 returned by super.getItemViewType and marks the footer
     * row.
     */
    private static final int FOOT_VIEW = 1;
    private RoundedBackgroundSpan span;
    private EventT vent;
    private Drawable drawable;

    public YPCollectCourseAdapter(List<YPCollProBean.DataBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<YPCollProBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after construction. It must be called before any
     * class tap, because the forwarding listener calls vent directly.
     */
    public YPCollectCourseAdapter setEvent(EventT yc_product_task) {
        vent = yc_product_task;
        return this;
    }

    public interface EventT {
        void joinClass(YPCollProBean.DataBean.CollClassListBean bock, int position, String course_name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == FOOT_VIEW) {

            // The footer is inflated without a parent, so the root's layout_ attributes are not
            // applied.
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new YPCollectCourseAdapter.FootHolder(view);
        }


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_collect_course, parent, false);
        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // Footer rows need no binding because FootHolder's constructor fixes their content.
        if (holder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) holder;

            /**
             * 根据课程类别数据设置三级列表布局（一）
             */
            YPCollProBean.DataBean dataBean = list.get(position);
            handViewHolder.collect_course_text.setText(dataBean.getName());

            /**
             * 根据课程类别数据设置三级列表布局（二）
             */
            List<YPCollProBean.DataBean.CollClassListBean> dataList = list.get(position).getColl_class_list();
            // Each bind creates a new nested adapter and layout manager for the row.
            YPCollectCourseTwoAdapter collectCourseTwoAdapter = new YPCollectCourseTwoAdapter(dataList, mContext);
            handViewHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            handViewHolder.collect_course_recyclerView.setAdapter(collectCourseTwoAdapter);

            collectCourseTwoAdapter.setEvent(new YPCollectCourseTwoAdapter.EventT() {
                @Override
                public void joinClass(YPCollProBean.DataBean.CollClassListBean bock, int childPosition, String course_name) {
                    // position is the outer row captured at bind time, so the name saved is that
                    // group's name, whichever child was tapped.
                    String course = list.get(position).getName();
                    list.get(position).getId();
                    SharedPreferencesUtil.getInstance(DWApplication.getContext()).putSP("course", course);
                    vent.joinClass(bock, childPosition, course_name);
                }
            });
        }
    }


    /**
     * 条目点击接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private OnItemClickListener mListener;


    @Override
    public int getItemCount() {
        // One extra slot holds the footer: 3 groups give 4 rows, and an empty list gives only the
        // footer.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // True only when position equals list.size(), the slot after the last group; with 3 groups
        // that is position 3.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    static class FootHolder extends RecyclerView.ViewHolder {

        private ProgressBar mTvFoot;
        private TextView load_complete;
        private TextView load_text;
        private RelativeLayout foot_lin;



        /**
         * Hides the progress bar and the loading text and shows the end-of-list message in every
         * footer.
         */
        public FootHolder(@NonNull  View itemView) {
            super(itemView);
            mTvFoot =  itemView.findViewById(R.id.mtv_foot);
            load_text =  itemView.findViewById(R.id.load_text);
            load_complete = itemView.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了～");
        }
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_text;
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);

            collect_course_text = itemView.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = itemView.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
