/*
 * Passes single download task callbacks to a bound MultiDownloadedActivity, one call per event
 * with no stored state besides the target. onPre and onWait keep their names, and the remaining
 * seven go to task-prefixed methods.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MultiDownloadedActivity$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  /**
   * Null until setListener runs, so that call must come before any event.
   */
  private MultiDownloadedActivity obj;

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The Exception is not forwarded, so the activity only sees which task failed.
    obj.taskFail(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.taskRunning(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void setListener(Object obj) {
    // Throws ClassCastException when given anything other than a MultiDownloadedActivity.
    this.obj = (MultiDownloadedActivity) obj;
  }
}
