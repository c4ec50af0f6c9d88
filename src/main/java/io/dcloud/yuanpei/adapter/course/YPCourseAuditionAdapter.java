/*
 * Each row shows the first PlayClBean of an audition entry. The same bean is captured for the
 * click, so event.joinClass receives exactly the video on screen, together with the row's
 * position. event is optional and is set afterwards through the chainable setEvent; until then,
 * taps are ignored.
 */
package io.dcloud.yuanpei.adapter.course;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.course.YPAuditionBean;
import io.dcloud.yuanpei.util.OtherUtils;

import java.util.List;

/**
 * 试听课列表：每条试听显示它的第一个视频（名称、讲师、时长），点击把这个视频交给 event。
 */
public class YPCourseAuditionAdapter extends RecyclerView.Adapter<YPCourseAuditionAdapter.HandViewHolder> {
    private List<YPAuditionBean.DataBean> list;
    private Activity mContext;
    private EventT event;

    public interface EventT {
        void joinClass(YPAuditionBean.DataBean.PlayClBean bean, int position);
    }

    /**
     * Each entry in list must have a non-empty playCl; YPCourseFragment lists only those.
     */
    public YPCourseAuditionAdapter(List<YPAuditionBean.DataBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Returns this so the call can follow the constructor in one expression.
     */
    public YPCourseAuditionAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_course_audition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, final int position) {
        // Only the first video is read; any further entries in playCl are neither shown nor passed
        // on.
        final YPAuditionBean.DataBean.PlayClBean bean = list.get(position).getPlayCl().get(0);
        holder.course_audition_title.setText(OtherUtils.textSpanner(mContext, bean.getPlay_name(), R.mipmap.audition_img));
        String name = bean.getPlay_instructor();
        // With no instructor, both the initial view and the name view are hidden. Both branches
        // set visibility, so recycled rows are reset.
        if (TextUtils.isEmpty(name)) {
            holder.course_audition_hand_text.setVisibility(View.GONE);
            holder.course_audition_text.setVisibility(View.GONE);
        } else {
            // 头像处显示讲师名字的最后一个字
            holder.course_audition_hand_text.setVisibility(View.VISIBLE);
            holder.course_audition_hand_text.setText(name.substring(name.length() - 1));
            holder.course_audition_text.setVisibility(View.VISIBLE);
            holder.course_audition_text.setText(name);
        }
        // Shows whole minutes by integer division, so 3599 shows as 59分钟. This row uses a
        // full-width colon, unlike the catalogue row.
        holder.course_audition_time.setText("时长：" + bean.getPlay_duration() / 60 + "分钟");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    // position is the index at bind time; it is not looked up again when the row
                    // is tapped.
                    event.joinClass(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView course_audition_title, course_audition_hand_text, course_audition_text, course_audition_time;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            course_audition_title = itemView.findViewById(R.id.course_audition_title);
            course_audition_hand_text = itemView.findViewById(R.id.course_audition_hand_text);
            course_audition_text = itemView.findViewById(R.id.course_audition_text);
            course_audition_time = itemView.findViewById(R.id.course_audition_time);
        }
    }
}
