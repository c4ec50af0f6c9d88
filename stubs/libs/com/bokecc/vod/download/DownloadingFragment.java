// Stand-in for the video demo's DownloadingFragment (not served here): the downloads in progress,
// each with its title, state and progress, built in code. A tap pauses or resumes a download; in
// edit mode (the toolbar button handed over by newIntence, 编辑/取消) a tap deletes it.
package com.bokecc.vod.download;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class DownloadingFragment extends Fragment {
    private LinearLayout rows;
    private TextView editButton;
    private boolean editing;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showRows();
        }
    };

    /** Takes the toolbar's edit button, which the downloading tab shows. */
    public void newIntence(TextView toolbarRight) {
        editButton = toolbarRight;
        editing = false;
        toolbarRight.setText("编辑");
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                editButton.setText(editing ? "取消" : "编辑");
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadController.addObserver(refresh);
        showRows();
    }

    @Override
    public void onPause() {
        DownloadController.removeObserver(refresh);
        super.onPause();
    }

    private void showRows() {
        if (rows == null) {
            return;
        }
        Context context = requireContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        rows.removeAllViews();
        if (DownloadController.downloadingList.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(pad, pad * 4, pad, pad);
            empty.setText("暂无下载中的视频");
            rows.addView(empty);
            return;
        }
        for (final DownloadWrapper wrapper : new ArrayList<>(DownloadController.downloadingList)) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setText(wrapper.getDownloadInfo().getTitle());
            row.addView(title);
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgress(wrapper.getProgress());
            row.addView(bar);
            TextView state = new TextView(context);
            state.setText(stateText(wrapper.getStatus()) + "  " + wrapper.getProgress() + "%");
            row.addView(state);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        DownloadController.deleteDownloadingInfo(wrapper);
                    } else if (wrapper.getStatus() == DownloadWrapper.PAUSE) {
                        wrapper.resume();
                    } else {
                        wrapper.pause();
                    }
                }
            });
            rows.addView(row);
        }
    }

    private static String stateText(int status) {
        switch (status) {
            case DownloadWrapper.DOWNLOAD:
                return "下载中";
            case DownloadWrapper.PAUSE:
                return "已暂停";
            default:
                return "等待中";
        }
    }
}
