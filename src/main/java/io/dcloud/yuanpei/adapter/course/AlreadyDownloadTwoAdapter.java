/*
 * Shows the subjects of one downloaded course, each row giving the subject title and its video
 * count as N个视频. Tapping a row hands that subject's DownloadInfo list, its position, title and id
 * to the EventT set with setEvent; AlreadyDownloadAdapter installs one that forwards the tap
 * outward with the course position.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.course.NewDownLoadInfo;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.List;

/**
 * 已下载课程中科目列表的适配器
 */
public class AlreadyDownloadTwoAdapter extends RecyclerView.Adapter {
    public Context mContext;

    private OnItemClickListener mListener;
    private List<NewDownLoadInfo.CourseBeanList.SubjectListData> list;
    private RoundedBackgroundSpan span;
    private Drawable drawable;


    public AlreadyDownloadTwoAdapter(List<NewDownLoadInfo.CourseBeanList.SubjectListData> list, Context context) {

        this.list = list;
        this.mContext = context;

    }

    //用于更新数据
    public void setData(List<NewDownLoadInfo.CourseBeanList.SubjectListData> list) {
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
     * Must be set before any row is tapped, because the click listener calls it without a null
     * check.
     */
    private EventT event;

    /**
     * 设置事件回调
     */
    public AlreadyDownloadTwoAdapter setEvent(EventT e) {

        event = e;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_already_download_two, parent, false);
        return new HandViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates a HandViewHolder.
        HandViewHolder handHolder = (HandViewHolder) holder;
        String subjecttitle = list.get(position).getSubjecttitle();
        int num = list.get(position).getNum();
        String subjectId = list.get(position).getSubjectId();
        List<DownloadInfo> downloadInfos = list.get(position).getDownloadInfos();
        handHolder.collect_course_titie.setText(subjecttitle);
        handHolder.collect_course_number.setText(num + "个视频");


        // A fresh listener replaces the old one on each bind and captures the values read above,
        // so a recycled view reports the subject it was last bound to; setData's
        // notifyDataSetChanged rebinds rows so these captures follow the new list.
        handHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.joinClass(downloadInfos, position, subjecttitle, subjectId);
            }
        });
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
     * The list must be non-null; an empty list yields no rows.
     */
    @Override
    public int getItemCount() {
        // 科目列表长度
        return list.size();
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {

        TextView collect_course_titie;
        TextView collect_course_number;


        public HandViewHolder(View view) {

            super(view);

            collect_course_titie = view.findViewById(R.id.collect_course_titie);
            collect_course_number = view.findViewById(R.id.collect_course_number);

        }
    }
}
