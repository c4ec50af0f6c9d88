/*
 * Binds one MultiTaskActivity through setListener and passes seven group events straight to it,
 * each as a single method call with no state kept in between. Completion is routed to taskComplete
 * rather than a group-prefixed name.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * Forwards group events to MultiTaskActivity; onPre and onTaskRunning are not overridden, so those
 * fall back to AptNormalTaskListener.
 */
public final class MultiTaskActivity$$DownloadGroupListenerProxy extends
    AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Unset until setListener is called, and each override dereferences it.
   */
  private MultiTaskActivity obj;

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
    // Only the task reaches the activity, and the Exception is not passed on.
    obj.groupTaskFail(task);
  }

  @Override public void onTaskCancel(DownloadGroupTask task) {
    obj.groupTaskCancel(task);
  }

  @Override public void onTaskComplete(DownloadGroupTask task) {
    // Passes the DownloadGroupTask to the activity's taskComplete.
    obj.taskComplete(task);
  }

  @Override public void onWait(DownloadGroupTask task) {
    obj.groupTaskWait(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (MultiTaskActivity) obj;
  }
}
