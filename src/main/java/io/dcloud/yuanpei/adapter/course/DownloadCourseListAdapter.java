/*
 * Lists downloaded course videos in a RecyclerView that always ends with a footer row reading
 * "没有更多了~". A row click either plays the video locally or, in edit mode, ticks the row for
 * deletion. Selection is held in booleanlist, a list of flags kept index-aligned with list, and
 * getchecked turns it into the text and enabled state of the host screen's delete and select-all
 * views. Deleting removes matching entries from DownloadController's downloaded list and the file
 * on disk, then shrinks list and booleanlist together. Row clicks enter edit mode when the toolbar
 * text reads "取消", while setGuan controls whether checkboxes are shown.
 */
package io.dcloud.yuanpei.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.bokecc.vod.utils.MultiUtils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.view.RoundedBackgroundSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadCourseListAdapter extends RecyclerView.Adapter {

    /**
     * View type for the footer; every other row gets super.getItemViewType, which is 0 by default
     * in RecyclerView.Adapter, so the two types never clash.
     */
    private static final int FOOT_VIEW = 1;

    private List<DownloadInfo> list;
    /**
     * One flag per entry of list at the same index; binding, toggling and deletion all index both
     * lists with one position, so their sizes must stay equal.
     */
    private List<Boolean> booleanlist = new ArrayList<Boolean>();
    /**
     * Edit-mode display flag set by setGuan; it only swaps the play icon for the checkbox and
     * leaves booleanlist untouched.
     */
    private boolean isSelect;
    public Context mContext;
    /**
     * Static reference taken once when the class loads, so it is shared by every adapter instance;
     * if DownloadController later assigns a new list to its field, this one keeps the old list.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    private final TextView toolbarRightTest;
    private final TextView all;
    private final TextView deletetext;
    private final RelativeLayout collectCourseListRl;
    private Drawable drawable;
    private RoundedBackgroundSpan span;

    private OnItemClickListener mListener;

    /**
     * The four views belong to the host screen; the adapter writes their text, color, enabled
     * state and visibility as selections and deletions change.
     */
    public DownloadCourseListAdapter(List<DownloadInfo> list, Context context, TextView toolbar_rightTest, TextView all, TextView deletetext, RelativeLayout collectCourseListRl) {
        this.list = list;
        this.mContext = context;
        this.toolbarRightTest = toolbar_rightTest;
        this.all = all;
        this.deletetext = deletetext;
        this.collectCourseListRl = collectCourseListRl;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
    }

    /**
     * Replacing the data rebuilds every flag as false, so any earlier selection is dropped, and
     * the whole list is redrawn.
     */
    public void setData(List<DownloadInfo> list) {
        this.list = list;
        if (booleanlist != null) {
            booleanlist.clear();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                booleanlist.add(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setGuan(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public void selectAll() {
        initCheck(true);
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        initCheck(false);
        notifyDataSetChanged();
    }

    /**
     * Walks list.size() indices with set, so booleanlist must already hold that many entries;
     * getchecked then refreshes the delete and select-all labels.
     */
    public void initCheck(boolean is) {
        for (int i = 0; i < list.size(); i++) {
            booleanlist.set(i, is);
        }
        getchecked();
    }

    /**
     * Counts the ticked flags and restyles the two host views. With 3 of 5 ticked the delete view
     * reads "删除(3)" and is enabled, and the other view reads "全选"; with 5 of 5 it reads "取消全选".
     * With nothing ticked, delete is disabled and greyed.
     */
    public int getchecked() {
        int num = 0;
        if (booleanlist != null) {
            for (int i = 0; i < booleanlist.size(); i++) {
                if (booleanlist.get(i)) {
                    num += 1;
                }
            }
        }
        if (num > 0) {
            deletetext.setText("删除(" + num + ")");
            deletetext.setEnabled(true);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.dataSelect));
        } else {
            deletetext.setText("删除");
            deletetext.setEnabled(false);
            deletetext.setTextColor(mContext.getResources().getColor(R.color.datathinprogressbar));
        }

        // For an empty list both counts are 0, so this branch shows "取消全选".
        if (list.size() == num) {
            all.setText("取消全选");
        } else {
            all.setText("全选");
        }
        return num;
    }

    /**
     * Order matters: rows are removed first, the labels are then recounted against the shortened
     * lists, and getDataSize hides the edit controls if nothing is left. Returns how many rows
     * remain.
     */
    public int deletingData() {
        deletes();
        getchecked();
        getDataSize();
        return list.size();
    }

    private void deletes() {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (booleanlist.get(i) != null && booleanlist.get(i)) {
                count++;
                String vidId = list.get(i).getVideoId();
                // Scans the whole shared downloaded list, so every entry with this video id is
                // removed through the controller together with its file on disk.
                for (int j = 0; j < downloadedInfos.size(); j++) {
                    DownloadInfo downloadInfo = downloadedInfos.get(j).getDownloadInfo();
                    if (vidId.equals(downloadInfo.getVideoId())) {
                        DownloadController.deleteDownloadedInfo(j);
                        String path = MultiUtils.createDownloadPath();
                        File file = new File(path, downloadInfo.getSubjectId() + downloadInfo.getTitle() + downloadInfo.getFormat());
                        // The file is deleted only if it exists; the boolean that delete returns
                        // is not checked.
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // Both lists drop the same index, and i steps back so the item that slid into slot
                // i is checked next. With flags [true, true, false], i=0 removes the first row, i
                // becomes -1, and the loop's i++ lands on the former second row.
                list.remove(i);
                booleanlist.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
        // The toast appears only when the loop found no ticked row; otherwise the removal shows
        // only as the redrawn list.
        if (count == 0) {
            Toast.makeText(mContext, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // The footer is inflated with no parent, so the layout params of its root element are not
        // applied.
        if (viewtype == FOOT_VIEW) {
            View foot_view = View.inflate(mContext, R.layout.foot_item_layout, null);
            FootHolder footHolder = new FootHolder(foot_view);
            return footHolder;
        }
        // Inflated against parent without attaching, so the RecyclerView adds the view itself
        // while the layout params still come from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yp_download_course_list,
                parent, false);
        RecyclerView.ViewHolder holder = new HandViewHolder(view);
        return holder;
    }

    /**
     * Only content rows are filled here; the footer's text is fixed in FootHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            final HandViewHolder handViewHolder = (HandViewHolder) holder;
            String title = list.get(position).getTitle();
            final DownloadInfo info = list.get(position);
            handViewHolder.collect_course_list_text.setText(title);
            String schedule = list.get(position).getSchedule();
            // An empty value or "0" leaves the progress blank; for example "45" shows "已看:45%".
            if (!TextUtils.isEmpty(schedule)) {
                if (schedule.equals("0")) {
                    handViewHolder.collect_course_list_look.setText("");
                } else {
                    handViewHolder.collect_course_list_look.setText("已看:" + schedule + "%");
                }
            } else {
                handViewHolder.collect_course_list_look.setText("");
            }
            String videoTime = info.getVideoTime();
            if (videoTime != null) {
                // Integer.valueOf throws NumberFormatException on a non-numeric string. Integer
                // division rounds down, so 125 shows "时长:2分钟".
                int time = Integer.valueOf(videoTime);
                handViewHolder.collect_course_list_time.setText("时长:" + time / 60 + "分钟");
            }

            long end = info.getEnd();
            Log.e("tag", "refreshData:1111111 end1" + end + title + "====" + Formatter.formatFileSize(mContext, end));
            // The byte count is shown as a file size only when it is positive; otherwise the text
            // is cleared.
            if (end > 0) {
                handViewHolder.collect_course_list_internet_speed.setText(Formatter.formatFileSize(mContext, end));
            } else {
                handViewHolder.collect_course_list_internet_speed.setText("");
            }

            // The listener keeps the position it was bound with, and the toolbar text decides each
            // time whether a click toggles selection or starts playback.
            handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (toolbarRightTest.getText().equals("取消")) {
                        // The new state is taken from the inverse of the stored flag. Both the flag
                        // and the box are then set, so the view and booleanlist agree.
                        booleanlist.set(position, !booleanlist.get(position));
                        if (booleanlist.get(position)) {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_checked));
                        } else {
                            handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_unchecked));
                        }
                        handViewHolder.select.setChecked(booleanlist.get(position));
                        getchecked();
                    } else {
                        DownloadInfo info = list.get(position);
                        // Local playback gets the video id, title, format, the DownloadInfo
                        // itself, its row index, the saved playback position divided by 1000, and
                        // the download path.
                        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
                        intent.putExtra("videoId", info.getVideoId());
                        intent.putExtra("isLocalPlay", true);
                        intent.putExtra("videoTitle", info.getTitle());
                        intent.putExtra("format", info.getFormat());
                        intent.putExtra("downloadInfo", info);
                        intent.putExtra("downloadPosition", position);
                        intent.putExtra("time", info.getCurrentTime() / 1000);
                        intent.putExtra("path", info.getDownloadPath());
                        mContext.startActivity(intent);
                    }
                }
            });
            // Rebinding restores the background from the stored flag, so a recycled holder shows
            // this item's selection and not the last item's.
            if (booleanlist.get(position)) {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_checked));
            } else {
                handViewHolder.select.setBackground(mContext.getResources().getDrawable(R.mipmap.yp_collect_course_list_unchecked));

            }
            // In edit mode the checkbox takes the play icon's place; GONE removes the hidden view
            // from the layout rather than leaving empty space.
            if (isSelect) {
                handViewHolder.collect_course_list_play_img.setVisibility(View.GONE);
                handViewHolder.select.setVisibility(View.VISIBLE);
            } else {
                handViewHolder.collect_course_list_play_img.setVisibility(View.VISIBLE);
                handViewHolder.select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the row's child views once per holder; select is looked up by the id
     * collect_course_list_unchecked_img.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView collect_course_list_text;
        TextView collect_course_list_look;
        TextView collect_course_list_time;
        TextView collect_course_list_internet_speed;
        ImageView collect_course_list_play_img;
        ImageView collect_course_list_checked_img;
        CheckBox select;

        public HandViewHolder(View view) {
            super(view);
            collect_course_list_text = view.findViewById(R.id.collect_course_list_text);
            collect_course_list_look = view.findViewById(R.id.collect_course_list_look);
            collect_course_list_time = view.findViewById(R.id.collect_course_list_time);
            collect_course_list_internet_speed = view.findViewById(R.id.collect_course_list_internet_speed);
            collect_course_list_play_img = view.findViewById(R.id.collect_course_list_play_img);
            collect_course_list_checked_img = view.findViewById(R.id.collect_course_list_checked_img);
            select = view.findViewById(R.id.collect_course_list_unchecked_img);
        }
    }

    /**
     * When the list is empty, hides the bottom bar and the toolbar button and sets the button back
     * to "编辑", which ends edit mode for row clicks. A null list leaves everything as it is.
     */
    public void getDataSize() {
        if (list != null) {
            if (list.size() == 0) {
                collectCourseListRl.setVisibility(View.GONE);
                toolbarRightTest.setText("编辑");
                toolbarRightTest.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 实现item点击
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows one row; list must be
        // non-null here.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Holds only when position equals list.size(), which is the last slot, reserved for the
        // footer.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * The footer always shows the finished state: the progress bar and loading text are hidden,
     * and only the "no more" message is visible.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;

        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }
}
