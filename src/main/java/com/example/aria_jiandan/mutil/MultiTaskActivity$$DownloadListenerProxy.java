/*
 * Routes seven single-task callbacks to a MultiTaskActivity bound through setListener, one call
 * each with no other state. Unlike the other activity proxies, onWait maps to taskWait here.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards single-task events to MultiTaskActivity; onPre and onTaskRunning are not overridden, so
 * those fall back to AptNormalTaskListener.
 */
public final class MultiTaskActivity$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  /**
   * Null until setListener runs, so every callback needs that call first.
   */
  private MultiTaskActivity obj;

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The failure cause in e is discarded.
    obj.taskFail(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.taskWait(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void setListener(Object obj) {
    // Throws ClassCastException for any object that is not a MultiTaskActivity.
    this.obj = (MultiTaskActivity) obj;
  }
}
