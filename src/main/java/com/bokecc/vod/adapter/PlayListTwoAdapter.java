/*
 * Binds a list of HuodeVideoInfo entries to list rows, each showing the title led by an inline
 * badge image, a duration in minutes, and an optional nickname with its last character in a
 * separate marker view. getView inflates a row or reuses a recycled one through a ViewHolder kept
 * in the view's tag, then sets every visible property from the entry at that position. The
 * playback value fixed at construction picks which of two badge images all rows use.
 * CenterAlignImageSpan draws that badge centred on the title's first text line, and selected
 * entries get an orange title instead of black.
 */
package com.bokecc.vod.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;

import java.util.List;

public class PlayListTwoAdapter extends BaseAdapter {

    private Context context;
    /**
     * 0 selects the audition badge; any other value selects the open-class badge. It is final, so
     * one adapter always shows one badge kind.
     */
    private final int playback;
    private List<HuodeVideoInfo> datas;
    private LayoutInflater layoutInflater;
    /**
     * Fetched again on every getView call and read only while that row's span is built; each span
     * keeps its own reference, so reassigning the field does not affect earlier rows.
     */
    private Drawable badgeDrawable;

    public PlayListTwoAdapter(Context context, List<HuodeVideoInfo> datas,
                              int playback) {
        this.context = context;
        // The caller's list is stored directly, so edits to it show up after notifyDataSetChanged;
        // it must be non-null because getCount reads its size.
        this.datas = datas;
        this.playback = playback;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so position is the only key for a row.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row: inflate one and cache its four TextViews in a
        // ViewHolder tag. Recycled rows reuse that tag, so anything set conditionally below, such
        // as visibility and text colour, must be set in both branches.
        if (convertView == null) {
            // A null parent means the root's layout_* attributes are not resolved against the
            // ListView at inflate time.
            convertView = layoutInflater.inflate(
                    R.layout.item_play_list_two, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.course_audition_text = (TextView) convertView
                    .findViewById(R.id.course_audition_text);
            viewHolder.course_audition_hand_text = (TextView) convertView
                    .findViewById(R.id.course_audition_hand_text);
            viewHolder.course_audition_time = (TextView) convertView
                    .findViewById(R.id.course_audition_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HuodeVideoInfo video = datas.get(position);

        if (video != null) {
            viewHolder.name.setText(video.getVideoTitle());

            String time = video.getVideoTime();
            if (! TextUtils.isEmpty(time)) {
                // The time string is read as whole seconds and integer-divided: "150" gives 2, and
                // "59" gives 0 minutes.
                int video_time = Integer.valueOf(time) / 60;
                viewHolder.course_audition_time.setText("时长：" + video_time + "分钟");
            }

            // An empty or null nickname hides both nickname views, which a recycled row may have
            // left visible.
            if (TextUtils.isEmpty(video.getNickname())) {
                viewHolder.course_audition_text.setVisibility(View.GONE);
                viewHolder.course_audition_hand_text.setVisibility(View.GONE);
            } else {
                String nickname = video.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    int length = nickname.length();
                    if (length > 0) {
                        // Only the last character goes into the marker view: "abc" shows "c",
                        // while the full nickname goes into the text view beside it.
                        String substring = nickname.substring(length - 1);
                        viewHolder.course_audition_text.setVisibility(View.VISIBLE);
                        viewHolder.course_audition_hand_text.setVisibility(View.VISIBLE);
                        viewHolder.course_audition_hand_text.setText(substring);
                        viewHolder.course_audition_hand_text.setBackgroundResource(R.drawable.yuan_hand_backgrounds);
                        viewHolder.course_audition_text.setText(video.getNickname());
                    }
                }
            }
            if (playback == 0) {
                badgeDrawable = context.getResources().getDrawable(R.mipmap.audition_img);
            } else {
                badgeDrawable = context.getResources().getDrawable(R.mipmap.live_open_class);
            }
            // The badge bounds are 40dp by 16dp in pixels; ImageSpan sizes and places the image
            // from these bounds, so they must be set before the span is drawn.
            int width = DensityUtil.dp2px(context, 40);
            int height = DensityUtil.dp2px(context, 16);
            // Two leading spaces: the span over index 0 to 1 replaces the first with the badge,
            // and the second stays as a gap before the title.
            String str = "  " + video.getVideoTitle();
            SpannableString spannableString = new SpannableString(str);
            badgeDrawable.setBounds(0, 0, width, height);  // 大小
            ImageSpan span = new CenterAlignImageSpan(badgeDrawable);
            spannableString.setSpan(span, 0, 1, 1);
            // Adds 12px of extra spacing between lines, with the multiplier left at 1.
            viewHolder.name.setLineSpacing(12, 1f);
            viewHolder.name.setText(spannableString);
            // Both branches set a colour so a recycled row that was selected does not stay orange.
            if (video.isSelected()) {
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        return convertView;
    }

    /**
     * Only draw is overridden; the space the span takes still comes from ImageSpan and the
     * drawable bounds.
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // y is the baseline, and ascent is negative, so the average of y+descent and y+ascent
            // is the text's vertical centre; subtracting half the drawable height centres the
            // image on it. Example: y=50, ascent=-30, descent=8 gives (58+20)/2=39; a 48px-high
            // drawable gives 39-24=15.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2); //算出居中的transY

            // save and restore keep the translation from shifting anything drawn on the canvas
            // after the badge.
            canvas.save();
            // The image is moved a further 3px up from the computed centre, so the example above
            // draws at 12.
            canvas.translate(x, transY - 3); //绘制图片位置
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Holds the row's TextViews so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView name;
        TextView course_audition_text;
        TextView course_audition_hand_text;
        TextView course_audition_time;
    }
}
