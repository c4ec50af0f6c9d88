/*
 * Binds one catalogue row per lecture bean, with a play-icon span on the title. Duration and
 * progress start from the bean's play_duration and "0". The last study record overrides both when
 * its total_at is numeric. Row taps pass the bind-time position to the listener from
 * setOnItemClickListener; with no listener set, taps do nothing.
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
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.util.OtherUtils;
import io.dcloud.yuanpei.util.XMathUtil;

import java.util.List;

/**
 * 科目目录：每讲的名称、讲师、时长和观看进度，点击交给 OnItemClickListener。
 */
public class YPCopySowCatalogueAdapter extends RecyclerView.Adapter<YPCopySowCatalogueAdapter.HandViewHolder> {
    private List<YPCourseTabClass.DataBean.ListBean> list;
    private Activity mContext;
    private OnItemClickListener mListener;

    public YPCopySowCatalogueAdapter(List<YPCourseTabClass.DataBean.ListBean> list, Activity mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public HandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_copy_sow_catalogue, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HandViewHolder holder, final int position) {
        YPCourseTabClass.DataBean.ListBean bean = list.get(position);
        holder.catalogue_title.setText(OtherUtils.textSpanner(mContext, bean.getPlay_name(), R.mipmap.yp_collect_course_list_play_img));
        String name = bean.getPlay_instructor();
        if (TextUtils.isEmpty(name)) {
            holder.catalogue_hand_text.setVisibility(View.GONE);
            // Cleared rather than left alone because holders are reused; the initial view is
            // hidden instead.
            holder.catalogue_name.setText("");
        } else {
            holder.catalogue_hand_text.setVisibility(View.VISIBLE);
            // Keeps only the last character of the name, so a three-character name shows just its
            // third character in catalogue_hand_text.
            holder.catalogue_hand_text.setText(name.substring(name.length() - 1));
            holder.catalogue_name.setText(name);
        }
        int duration = bean.getPlay_duration();
        // Stays "0" when there is no record or the last total_at is not numeric, which hides the
        // percentage below.
        String progress = "0";
        List<YPCourseTabClass.DataBean.ListBean.RectBean> rect = bean.getRect();
        if (rect != null && rect.size() > 0) {
            // 以最后一条学习记录为准
            YPCourseTabClass.DataBean.ListBean.RectBean last = rect.get(rect.size() - 1);
            if (OtherUtils.isNumeric(last.getTotal_at())) {
                // total_at replaces play_duration for both the minutes label and the progress
                // ratio. With play_duration 1800 and total_at "2400", the row shows 时长:40分钟 and
                // the progress uses lecture_at against 2400.
                duration = Integer.valueOf(last.getTotal_at());
                progress = XMathUtil.pronum(last.getLecture_at(), duration);
            }
        }
        // Integer division drops the remainder, so 150 shows as 2分钟 and anything under 60 as 0分钟.
        holder.catalogue_time.setText("时长:" + duration / 60 + "分钟");
        // "0"、"NaN"（时长为 0）和 "∞" 都不显示进度
        if (progress.equals("0") || progress.equals("NaN") || progress.contains("∞")) {
            holder.catalogue_schedule.setVisibility(View.GONE);
        } else {
            holder.catalogue_schedule.setVisibility(View.VISIBLE);
            holder.catalogue_schedule.setText("已看" + progress + "%");
        }
        // position is captured at bind time, so the listener receives the index from this row's
        // last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView catalogue_title, catalogue_hand_text, catalogue_name, catalogue_time, catalogue_schedule;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            catalogue_title = itemView.findViewById(R.id.catalogue_title);
            catalogue_hand_text = itemView.findViewById(R.id.catalogue_hand_text);
            catalogue_name = itemView.findViewById(R.id.catalogue_name);
            catalogue_time = itemView.findViewById(R.id.catalogue_time);
            catalogue_schedule = itemView.findViewById(R.id.catalogue_schedule);
        }
    }
}
