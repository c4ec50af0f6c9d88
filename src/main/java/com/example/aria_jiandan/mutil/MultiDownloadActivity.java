/*
 * Lists Aria's unfinished downloads and keeps them current: initV sets up the list and registers
 * the activity with Aria, initD fills it, and onDestroy unregisters. Aria then calls the annotated
 * methods. A single task's event replaces its own entry through update, while cancel, completion
 * and every group event read the whole list again through refresh. The tasks list is the one state
 * the activity and its inner TaskAdapter share, and each change to it is followed by a notify call
 * so the rows match.
 */
package com.example.aria_jiandan.mutil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.core.task.DownloadTask;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载: the handouts that Aria has not finished, each row with its progress; a tap stops a
 * running one and resumes any other. Aria's events come through the two listener proxies beside
 * this class.
 */
public class MultiDownloadActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multi_download_recycler)
    RecyclerView multiDownloadRecycler;
    @BindView(R.id.multi_download_empty)
    TextView multiDownloadEmpty;
    private final List<DownloadEntity> tasks = new ArrayList<>();
    /**
     * Created with the activity, before the views exist; initV attaches it to the list.
     */
    private final TaskAdapter adapter = new TaskAdapter();

    @Override
    public int getActivityLayout() {
        return R.layout.activity_multi_download;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("正在下载");
        multiDownloadRecycler.setLayoutManager(new LinearLayoutManager(this));
        multiDownloadRecycler.setAdapter(adapter);
        // Without this the annotated methods below receive nothing; it is paired with unRegister
        // in onDestroy so that Aria stops calling a finished activity.
        Aria.download(this).register();
    }

    @Override
    protected void initD() {
        refresh();
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        finish();
    }

    /** Reads the unfinished tasks again. */
    private void refresh() {
        tasks.clear();
        // A null answer leaves the list empty and shows the empty text.
        List<DownloadEntity> list = Aria.download(this).getAllNotCompleteTask();
        if (list != null) {
            tasks.addAll(list);
        }
        adapter.notifyDataSetChanged();
        multiDownloadEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Redraws the task's row, or reads the list again when the task is not in it. */
    private void update(DownloadTask task) {
        for (int i = 0; i < tasks.size(); i++) {
            // Matched by key: with tasks keyed a and b, an event for b replaces entry 1 and
            // redraws only row 1, while one for an unlisted c reads the whole list again.
            if (tasks.get(i).getKey().equals(task.getKey())) {
                // Replaced with the event's entity so that the row shows its new percent and
                // state.
                tasks.set(i, task.getEntity());
                adapter.notifyItemChanged(i);
                return;
            }
        }
        refresh();
    }

    @Download.onPre
    void onPre(DownloadTask task) {
        update(task);
    }

    @Download.onWait
    void onWait(DownloadTask task) {
        update(task);
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        update(task);
    }

    @Download.onTaskRunning
    void taskRunning(DownloadTask task) {
        update(task);
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        update(task);
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        update(task);
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        update(task);
        // The row is redrawn first, so it already reads 下载失败 when the toast appears.
        ToastUtil.showText(this, "下载失败");
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        // A cancelled task leaves Aria's unfinished list, so the list is read again instead of one
        // row being updated.
        refresh();
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // A finished task leaves the unfinished list too, which drops its row.
        refresh();
    }

    // A group's files are tasks of their own in the list, so each group event reads it again.
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onWait
    void groupTaskWait(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        refresh();
    }

    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class tears the activity down.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    private static String state(DownloadEntity entity) {
        switch (entity.getState()) {
            case IEntity.STATE_RUNNING:
                // At 37 percent with a speed text of 1.2MB/s this gives "37%  1.2MB/s"; with no
                // speed yet it gives "37%  ".
                return entity.getPercent() + "%  " + (entity.getConvertSpeed() == null ? "" : entity.getConvertSpeed());
            case IEntity.STATE_STOP:
                return "已暂停";
            case IEntity.STATE_FAIL:
                return "下载失败";
            case IEntity.STATE_WAIT:
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
                return "等待中";
            // Any state the cases above do not name shows the percent alone.
            default:
                return entity.getPercent() + "%";
        }
    }

    /**
     * An inner class, not static, because it reads the activity's tasks list.
     */
    private class TaskAdapter extends RecyclerView.Adapter<TaskHolder> {

        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_download, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
            final DownloadEntity entity = tasks.get(position);
            holder.name.setText(entity.getFileName());
            holder.progress.setProgress(entity.getPercent());
            holder.state.setText(state(entity));
            // The listener captures this bind's entity; update replaces the entry and redraws the
            // row, so the next tap sees the newer state.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpNormalTarget target = Aria.download(MultiDownloadActivity.this).load(entity.getId());
                    // Only a running task stops; stopped, failed and waiting tasks are all told to
                    // resume.
                    if (entity.getState() == IEntity.STATE_RUNNING) {
                        target.stop();
                    } else {
                        target.resume();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }

    private static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView state;

        TaskHolder(View view) {
            super(view);
            name = view.findViewById(R.id.multi_download_name);
            progress = view.findViewById(R.id.multi_download_progress);
            state = view.findViewById(R.id.multi_download_state);
        }
    }
}
