/*
 * Shows handout rows and turns a tap into an Aria download. onBindViewHolder looks up Aria's first
 * task for the row's address and picks the label and the click action, and download chooses
 * between creating, restarting and resuming that task. The adapter keeps no download state of its
 * own, so a row shows a new state only when it is bound again.
 */
package com.example.aria_jiandan.mutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;

import io.dcloud.yuanpei.R;

import java.io.File;
import java.util.List;

/**
 * Handout rows: a tap downloads the file with Aria to the row's path (or resumes its task). The
 * state shown is read from Aria's record each time a row is bound.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {
    private final Context context;
    private List<FileListEntity> data;

    public FileListAdapter(Context context, List<FileListEntity> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list; rows on screen change after the caller notifies the adapter.
     */
    public void setData(List<FileListEntity> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final FileListEntity entity = data.get(position);
        holder.name.setText(entity.name);
        DownloadEntity task = Aria.download(context).getFirstDownloadEntity(entity.key);
        // Done needs both Aria's completed record and the file on disk; if the file was deleted,
        // the row falls through and offers the download again. The listener is cleared because
        // holders are reused, and one set for another row would otherwise still fire.
        if (task != null && task.isComplete() && new File(entity.downloadPath).exists()) {
            holder.state.setText("已下载");
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.state.setText(task != null && isActive(task.getState()) ? "下载中" : "下载");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(entity);
                // Shown at once, before Aria reports anything, and kept until the row is bound
                // again.
                holder.state.setText("下载中");
            }
        });
    }

    /**
     * Waiting and preparing states count as active along with running, so a queued file also reads
     * 下载中.
     */
    private static boolean isActive(int state) {
        return state == IEntity.STATE_RUNNING || state == IEntity.STATE_WAIT
                || state == IEntity.STATE_PRE || state == IEntity.STATE_POST_PRE;
    }

    private void download(FileListEntity entity) {
        DownloadEntity task = Aria.download(context).getFirstDownloadEntity(entity.key);
        // downloadPath must have a folder part, since the folder is made from getParentFile, which
        // is null for a bare file name.
        if (task == null) {
            // The handouts go to the app's own external folder, which needs no storage permission;
            // Aria writes only into a folder that exists.
            new File(entity.downloadPath).getParentFile().mkdirs();
            Aria.download(context).load(entity.key).setFilePath(entity.downloadPath)
                    .ignoreCheckPermissions().create();
        } else if (task.isComplete()) {
            // finished once, but the file has been deleted since
            Aria.download(context).load(task.getId()).ignoreCheckPermissions().reStart();
        } else {
            Aria.download(context).load(task.getId()).ignoreCheckPermissions().resume();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.file_name);
            state = itemView.findViewById(R.id.file_state);
        }
    }
}
