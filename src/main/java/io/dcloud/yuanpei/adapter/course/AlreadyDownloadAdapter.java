/*
 * Lists downloaded courses, each row holding the course title and a nested vertical list of its
 * subjects driven by AlreadyDownloadTwoAdapter, followed by one footer row that reads 没有更多了~. A
 * subject tap travels from the inner adapter's callback through a forwarding EventT created in
 * onBindViewHolder to the EventT set here with setEvent, carrying the outer course position. The
 * course list comes from the constructor or setData and must be non-null, since getItemCount reads
 * its size.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.course.NewDownLoadInfo;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * 已下载课程列表适配器
 */
public class AlreadyDownloadAdapter extends RecyclerView.Adapter {
    public Context mContext;

    private OnItemClickListener mListener;

    // 脚布局显示的类型
    private static final int FOOT_VIEW = 0X01;
    private List<NewDownLoadInfo.CourseBeanList> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;


    public AlreadyDownloadAdapter(List<NewDownLoadInfo.CourseBeanList> list, Context context) {

        this.list = list;
        this.mContext = context;

    }

    //用于更新数据
    public void setData(List<NewDownLoadInfo.CourseBeanList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 声明事件接口，定义回调参数
     */
    public interface EventT {
        void joinClass(List<DownloadInfo> mapPos, int postion, String title, String subjectId);
    }

    /**
     * Must be set through setEvent before any subject row is tapped, because the forwarding
     * callback calls it without a null check.
     */
    private EventT vent;

    /**
     * 设置事件回调
     */
    public AlreadyDownloadAdapter setEvent(EventT e) {

        // Returns this so setEvent can be chained right after construction.
        vent = e;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The footer is inflated with View.inflate and no parent, so the layout_ attributes on the
        // root of foot_item_layout are not applied; course rows are inflated against the parent
        // instead.
        if (viewType == FOOT_VIEW) {
            View footView = View.inflate(mContext, R.layout.foot_item_layout, null);
            holder = new FootHolder(footView);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_already_download, parent, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer rows need no binding here because FootHolder fixes its text in its constructor.
        if (holder instanceof HandViewHolder) {
            HandViewHolder handHolder = (HandViewHolder) holder;


            // 课程信息模块设置
            String courseTitle = list.get(position).getCourseTitle();
            //设置字样
            handHolder.collect_course_text.setText(courseTitle);
            List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectListData = list.get(position).getSubjectListData();
            if (subjectListData != null) {
                // A new inner adapter and layout manager are created on every bind, so a recycled
                // row shows the subjects of the course now at this position rather than the one it
                // held before.
                AlreadyDownloadTwoAdapter adapter = new AlreadyDownloadTwoAdapter(subjectListData, mContext);
                handHolder.collect_course_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                handHolder.collect_course_recyclerView.setAdapter(adapter);

                adapter.setEvent(new AlreadyDownloadTwoAdapter.EventT() {
                    @Override
                    public void joinClass(List<DownloadInfo> mapPos, int postion, String title, String subjectId) {
                        // Passes the outer course position in place of the inner subject position
                        // postion, so the receiver learns which course was tapped; the subject
                        // itself is identified by its title and subjectId.
                        vent.joinClass(mapPos, position, title, subjectId);
                    }
                });
            }

        }

    }

    // 设置单击接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {

        // 参数为点击的控件和位置
        void OnItemClick(View view, int position);

    }


    /**
     * With an empty course list the count is 1 and only the footer row shows.
     */
    @Override
    public int getItemCount() {
        // 课程列表长度加一个脚布局
        return list.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        //在这里判断是否是脚布局
        if (position + 1 == list.size() + 1) {
            // position + 1 == size + 1 reduces to position == size, the index just past the last
            // course; with 3 courses the count is 4 and position 3 is the footer.
            return FOOT_VIEW;
        }
        // The default type is 0, which differs from FOOT_VIEW, so every course row goes down the
        // HandViewHolder path.
        return super.getItemViewType(position);
    }


    /**
     * 这个脚布局信息设置
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private RelativeLayout foot_lin;
        private TextView load_complete;

        public FootHolder(View itemView) {
            super(itemView);
            mTvFoot = (ProgressBar) itemView.findViewById(R.id.mtv_foot);
            load_text = (TextView) itemView.findViewById(R.id.load_text);
            load_complete = (TextView) itemView.findViewById(R.id.load_complete);
            // The footer is fixed in its finished state: the spinner and loading text are hidden
            // and only the end-of-list text is shown.
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) itemView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    /**
     * Non-static inner holder for one course card; all of its content is set in onBindViewHolder.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {


        // 每个卡片中标识的课程名称
        TextView collect_course_text;

        // 子项科目列表
        RecyclerView collect_course_recyclerView;

        public HandViewHolder(View view) {

            super(view);

            collect_course_text = view.findViewById(R.id.collect_course_text);
            collect_course_recyclerView = view.findViewById(R.id.collect_course_recyclerView);
        }
    }
}
