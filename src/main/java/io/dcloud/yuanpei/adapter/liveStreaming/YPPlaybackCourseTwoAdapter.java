/*
 * Lists playback course items (CitemsBean), one row per item, each with a title, a lesson count
 * and the first named teacher with that teacher's last character as an avatar text. Data comes
 * from the constructor or setData. A row tap stores the course id under three SharedPreferences
 * keys and then hands the bean and id to the EventT set through setEvent. That EventT must be set
 * before any row is tapped.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.live.YPPlaybackCourseBean;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

public class YPPlaybackCourseTwoAdapter extends RecyclerView.Adapter {
    private List<YPPlaybackCourseBean.DataBean.CitemsBean> list;
    public Context mContext;
    private OnItemClickListener mListener;
    private Drawable placeholderDrawable;
    private EventT event;
    private RoundedBackgroundSpan span;

    public YPPlaybackCourseTwoAdapter(List<YPPlaybackCourseBean.DataBean.CitemsBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<YPPlaybackCourseBean.DataBean.CitemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter so it can be created and wired in one expression.
     */
    public YPPlaybackCourseTwoAdapter setEvent(EventT event1) {
        this.event = event1;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_playback_two, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder = (HandViewHolder) holder;
        YPPlaybackCourseBean.DataBean.CitemsBean bean = list.get(position);
        int syear = list.get(position).getS_year();
        // A non-zero s_year is put directly in front of the kname with no separator. Zero means
        // the year is left off.
        if (syear != 0) {
            viewHolder.collect_course_titie.setText(String.valueOf(syear) + bean.getKname());
        } else {
            viewHolder.collect_course_titie.setText(bean.getKname());
        }

        viewHolder.course_time.setText("共" + bean.getCscount() + "课次");

        String teacher = bean.getTeacher();
        // TextUtils.isEmpty covers both null and "", so this branch is taken only when there is
        // some text to split.
        if (!TextUtils.isEmpty(teacher)) {
            if (teacher.length() > 0) {
                // Splitting on commas and dropping empty pieces removes gaps. "ab,,cd" gives the
                // names [ab, cd], and the row shows "ab" with the avatar text "b".
                String[] strings = teacher.split(",");
                List<String> name = new ArrayList();
                for (int i = 0; i < strings.length; i++) {
                    if (!TextUtils.isEmpty(strings[i])) {
                        name.add(strings[i]);
                    }
                }
                // Every pass writes name.get(0), so the outcome is the same as a single pass. If
                // every piece was empty, the loop does not run and these views are not set.
                for (int i = 0; i < name.size(); i++) {
                    if (name.get(0).length() > 0) {

                        String substring = name.get(0).substring(name.get(0).length() - 1);
                        // recycled holders may have hidden the teacher initial
                        viewHolder.hand_text.setVisibility(View.VISIBLE);
                        viewHolder.hand_text.setText(substring);
                    }
                    viewHolder.collect_course_number.setText(name.get(0));
                }

            }
        } else {
            viewHolder.hand_text.setVisibility(View.GONE);
            viewHolder.collect_course_number.setText("");
        }


        // The lambda captures the bound position and bean. The id is read again from the list at
        // tap time.
        viewHolder.itemView.setOnClickListener(view -> {
            int cid = list.get(position).getCid();

            // The id is stored before joinClass runs, so code reached from joinClass can already
            // read it from these keys.
            SharedPreferencesUtil.getInstance(mContext).putSP(ConstantsYuanPei.SUBJECT, cid + "");
            SharedPreferencesUtil.getInstance(mContext).putSP(ConstantsYuanPei.downloadingProId, cid + "");  //正在下载的老师课程编号
            SharedPreferencesUtil.getInstance(mContext).putSP("courseId", cid + "");
            event.joinClass(bean, cid);

        });
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_titie;
        TextView course_time;
        TextView collect_course_number;
        ImageView hand_img;
        TextView hand_text;

        public HandViewHolder(View view) {
            super(view);
            collect_course_titie = (TextView) view.findViewById(R.id.collect_course_titie);
            course_time = (TextView) view.findViewById(R.id.course_time);
            collect_course_number = (TextView) view.findViewById(R.id.collect_course_number);
            hand_img = (ImageView) view.findViewById(R.id.hand_img);
            hand_text = (TextView) view.findViewById(R.id.hand_text);

        }

    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public interface EventT {
        void joinClass(YPPlaybackCourseBean.DataBean.CitemsBean bean, int subjectId);
    }
}
