/*
 * Shows a list of playback courses, one row per ListBean, each with its title, a viewing-progress
 * label, its duration in minutes, the instructor name and a one-character avatar text. The list
 * comes from the constructor or setData. onCreateViewHolder inflates a row and HandViewHolder
 * looks up its views once. onBindViewHolder then fills those views on every bind. A row tap is
 * forwarded to the OnItemClickListener registered through setOnItemClickListener, together with
 * the row's position.
 */
package io.dcloud.yuanpei.adapter.liveStreaming;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.XMathUtil;

import java.util.List;

public class YPPlaybackCourseListAdapter extends RecyclerView.Adapter {
    /**
     * Rows read from this list on every bind and count, so replacing it through setData is what
     * changes the rows shown.
     */
    private List<YPCourseTabClass.DataBean.ListBean> list;
    public Context mContext;
    private OnItemClickListener mListener;
    private Drawable placeholderDrawable;

    public YPPlaybackCourseListAdapter(List<YPCourseTabClass.DataBean.ListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Rebinds every visible row at once rather than finding which items changed.
     */
    public void setData(List<YPCourseTabClass.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_playback_course_list, parent, false);

        return new HandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder viewHolder = (HandViewHolder) holder;
        String play_name = list.get(position).getPlay_name();
        String play_instructor = list.get(position).getPlay_instructor();
        viewHolder.copy_sow_catalogue_ash_title.setText(play_name);
        List<YPCourseTabClass.DataBean.ListBean.RectBean> rect = list.get(position).getRect();
        // Only the first rect entry feeds the progress label, and the label is hidden when there
        // is no entry at all.
        if (rect != null && rect.size() > 0) {
            int lecture_at = rect.get(0).getLecture_at();
            String total_at = rect.get(0).getTotal_at();
            // total_at is a string, so it is checked before Integer.valueOf parses it. A
            // non-numeric value hides the label instead of throwing NumberFormatException.
            boolean numeric = OtherUtils.isNumeric(total_at);
            if (numeric) {
                String pronum = XMathUtil.pronum(lecture_at, Integer.valueOf(total_at));
                // A result of "0" hides the label, so a course with no viewing progress shows no
                // percentage rather than "0%".
                boolean b = pronum.equals("0");
                if (!b) {
                    // recycled holders may have hidden the progress text
                    viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.VISIBLE);
                    viewHolder.copy_sow_catalogue_ash_plan_text.setText("已看" + pronum + "%");
                } else {
                    viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
                }

            } else {
                viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
            }

        } else {
            viewHolder.copy_sow_catalogue_ash_plan_text.setVisibility(View.GONE);
        }

        // The stored duration goes through DateUtil.changeMinute, and the result is shown with a
        // minutes suffix.
        int time = list.get(position).getPlay_duration();
        int changeMinute = DateUtil.changeMinute(time);
        viewHolder.copy_sow_catalogue_ash_time_text.setText("时长：" + changeMinute + "分钟");
        viewHolder.copy_sow_catalogue_ash_hand_text.setText(play_instructor);
        // The last character of the instructor name is the avatar text, e.g. "张老师" gives "师". An
        // empty or missing name gives an empty avatar text.
        String substring = (play_instructor == null || play_instructor.isEmpty()) ? "" : play_instructor.substring(play_instructor.length() - 1);
        viewHolder.copy_sow_catalogue_ash_hand_img_text.setText(substring);


        // A fresh listener is set on each bind, and it reports the position captured at bind time.
        // mListener is read when the tap happens, so a listener set after binding still receives
        // taps.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that rebinding does not search the
     * layout again.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView copy_sow_catalogue_ash_img;
        ImageView copy_sow_catalogue_bright_img;
        TextView copy_sow_catalogue_ash_title;
        TextView copy_sow_catalogue_ash_plan_text;
        TextView copy_sow_catalogue_ash_time_text;
        ImageView copy_sow_catalogue_ash_hand_img;
        TextView copy_sow_catalogue_ash_hand_img_text;
        TextView copy_sow_catalogue_ash_hand_text;

        public HandViewHolder(View view) {
            super(view);
            copy_sow_catalogue_ash_img = (ImageView) view.findViewById(R.id.copy_sow_catalogue_ash_img);
            copy_sow_catalogue_bright_img = (ImageView) view.findViewById(R.id.copy_sow_catalogue_bright_img);
            copy_sow_catalogue_ash_title = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_title);
            copy_sow_catalogue_ash_plan_text = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_plan_text);
            copy_sow_catalogue_ash_time_text = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_time_text);
            copy_sow_catalogue_ash_hand_img = (ImageView) view.findViewById(R.id.copy_sow_catalogue_ash_hand_img);
            copy_sow_catalogue_ash_hand_img_text = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_hand_img_text);
            copy_sow_catalogue_ash_hand_text = (TextView) view.findViewById(R.id.copy_sow_catalogue_ash_hand_text);

        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
