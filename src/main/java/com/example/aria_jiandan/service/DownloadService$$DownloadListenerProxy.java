/*
 * Hands a DownloadService the scheduler's callbacks for single download tasks, calling each one
 * under the same method name on the service. The only state is the service reference, which
 * setListener must fill before any event arrives.
 */
package com.example.aria_jiandan.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards download events to DownloadService; it also relays onNoSupportBreakPoint, while onPre,
 * onWait and onTaskResume fall back to AptNormalTaskListener.
 */
public final class DownloadService$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  /**
   * Null until setListener runs, and every override dereferences it.
   */
  private DownloadService obj;

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The service's onTaskFail takes only the task, so the Exception is dropped.
    obj.onTaskFail(task);
  }

  @Override public void onNoSupportBreakPoint(DownloadTask task) {
    obj.onNoSupportBreakPoint(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  @Override public void setListener(Object obj) {
    // Throws ClassCastException when the bound object is not a DownloadService.
    this.obj = (DownloadService) obj;
  }
}
