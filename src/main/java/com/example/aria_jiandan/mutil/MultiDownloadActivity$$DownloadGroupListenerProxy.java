/*
 * Relays the scheduler's download-group lifecycle callbacks to a single MultiDownloadActivity
 * instance, held in one field that setListener fills. Each override is a one-line call on that
 * instance, so nothing is buffered, filtered or reordered here, and the activity sees events in
 * the order the scheduler delivers them.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * Forwards each download group event from the scheduler to the bound MultiDownloadActivity; events
 * not overridden here fall back to AptNormalTaskListener.
 */
public final class MultiDownloadActivity$$DownloadGroupListenerProxy extends
    AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Null until setListener runs, so every callback below needs setListener called first or it
   * throws NullPointerException.
   */
  private MultiDownloadActivity obj;

  @Override public void onPre(DownloadGroupTask task) {
    obj.onGroupPre(task);
  }

  @Override public void onTaskRunning(DownloadGroupTask task) {
    obj.groupTaskRunning(task);
  }

  @Override public void onTaskResume(DownloadGroupTask task) {
    obj.groupTaskResume(task);
  }

  @Override public void onTaskStart(DownloadGroupTask task) {
    obj.groupTaskStart(task);
  }

  @Override public void onTaskStop(DownloadGroupTask task) {
    obj.groupTaskStop(task);
  }

  @Override public void onTaskFail(DownloadGroupTask task, Exception e) {
    // The Exception argument is dropped, so the activity receives only the task.
    obj.groupTaskFail(task);
  }

  @Override public void onTaskCancel(DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  @Override public void onTaskComplete(DownloadGroupTask task) {
    obj.groupTaskComplete(task);
  }

  @Override public void onWait(DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }

  @Override public void setListener(Object obj) {
    // The cast throws ClassCastException for anything that is not a MultiDownloadActivity, so a
    // wrong binding fails here rather than on a later event.
    this.obj = (MultiDownloadActivity) obj;
  }
}
