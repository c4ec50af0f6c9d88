/*
 * Binds one replay row per live-lesson bean in a layout shared with the playback list. It
 * therefore hides the course-name view and forces the time view visible on every row. The live
 * state picks the row background and the status badge, and also decides whether the duration is
 * shown. Duration and progress start from live_duration and "0" and are replaced from the last
 * study record when its total_at is numeric. Taps go to the optional listener with the bind-time
 * position.
 */
package io.dcloud.yuanpei.adapter.course;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.bean.live.YPLiveVideoBean;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.XMathUtil;

import java.util.List;

/**
 * 直播回放列表，行与回放列表（item_yp_playback_time_two）相同：课件、讲师、直播时间、时长、
 * 观看进度和状态（3 点击观看，2 回放生成中）。点击交给 OnItemClickListener。
 */
public class YPLiveLessonAdapter extends RecyclerView.Adapter<YPLiveLessonAdapter.HandViewHolder> {
    private List<YPLiveVideoBean.DataBean.ListBean> list;
    private Activity mContext;
    private OnItemClickListener mListener;

    public YPLiveLessonAdapter(List<YPLiveVideoBean.DataBean.ListBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_playback_time_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, final int position) {
        YPLiveVideoBean.DataBean.ListBean bean = list.get(position);
        holder.history_text.setText(bean.getLive_courseware());
        holder.histoey_course_name.setVisibility(View.GONE);
        holder.history_time.setVisibility(View.VISIBLE);
        holder.history_time.setText(DateUtil.getStringTime(bean.getLive_lat()) + "-" + DateUtil.getStringEnd(bean.getLive_eat()));
        String name = bean.getLive_instructor();
        // The name is set even when it is empty, which clears a recycled row; only the initial
        // view is hidden in that case.
        holder.hand_name.setText(name);
        if (TextUtils.isEmpty(name)) {
            holder.hand_text.setVisibility(View.GONE);
        } else {
            holder.hand_text.setVisibility(View.VISIBLE);
            holder.hand_text.setText(name.substring(name.length() - 1));
        }
        int states = bean.getLive_states();
        // Made visible first so the 3 and 2 branches need not do it; the fallback hides it again.
        // Every branch sets re_back, so recycled rows never keep an old background.
        holder.state.setVisibility(View.VISIBLE);
        if (states == 3) {
            holder.re_back.setBackgroundResource(R.mipmap.yp_livea_img);
            holder.state.setBackgroundResource(R.drawable.loginpopbuttona);
            holder.state_text.setText("点击观看");
            holder.state_text.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else if (states == 2) {
            holder.re_back.setBackgroundResource(R.mipmap.livee_img);
            holder.state.setBackgroundResource(R.drawable.loginpopbuttonc);
            holder.state_text.setText("回放生成中");
            holder.state_text.setTextColor(ContextCompat.getColor(mContext, R.color.lan));
        } else {
            holder.re_back.setBackgroundResource(R.mipmap.livee_img);
            holder.state.setVisibility(View.GONE);
        }
        int duration = bean.getLive_duration();
        String progress = "0";
        List<YPLiveVideoBean.DataBean.ListBean.RectBean> rect = bean.getRect();
        if (rect != null && rect.size() > 0) {
            // 以最后一条学习记录为准
            YPLiveVideoBean.DataBean.ListBean.RectBean last = rect.get(rect.size() - 1);
            if (OtherUtils.isNumeric(last.getTotal_at())) {
                // total_at overrides live_duration. With live_duration 3600 and a last record
                // whose total_at is "3000", the row shows 时长50分钟 and the progress uses lecture_at
                // against 3000.
                duration = Integer.valueOf(last.getTotal_at());
                progress = XMathUtil.pronum(last.getLecture_at(), duration);
            }
        }
        // A replay still being generated, state 2, shows no duration. Other states show whole
        // minutes, so 90 gives 时长1分钟.
        if (states == 2) {
            holder.total_at.setVisibility(View.GONE);
        } else {
            holder.total_at.setVisibility(View.VISIBLE);
            holder.total_at.setText("时长" + duration / 60 + "分钟");
        }
        // Progress stays "0" when there is no numeric record, which hides the label. pronum's
        // "NaN" and "∞" results are hidden too, so only a computed ratio is shown.
        if (progress.equals("0") || progress.equals("NaN") || progress.contains("∞")) {
            holder.history_schedule.setVisibility(View.GONE);
        } else {
            holder.history_schedule.setVisibility(View.VISIBLE);
            holder.history_schedule.setText("已看" + progress + "%");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // pos is the index captured when the row was last bound.
                    mListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView history_text, histoey_course_name, history_time, hand_text, hand_name, state_text, total_at, history_schedule;
        RelativeLayout state, re_back;

        /**
         * hand_name reads the id hand_name_text. state and re_back are RelativeLayouts used only
         * for backgrounds and visibility.
         */
        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            history_text = itemView.findViewById(R.id.history_text);
            histoey_course_name = itemView.findViewById(R.id.histoey_course_name);
            history_time = itemView.findViewById(R.id.history_time);
            hand_text = itemView.findViewById(R.id.hand_text);
            hand_name = itemView.findViewById(R.id.hand_name_text);
            state = itemView.findViewById(R.id.state);
            re_back = itemView.findViewById(R.id.re_back);
            state_text = itemView.findViewById(R.id.state_text);
            total_at = itemView.findViewById(R.id.total_at);
            history_schedule = itemView.findViewById(R.id.history_schedule);
        }
    }
}
