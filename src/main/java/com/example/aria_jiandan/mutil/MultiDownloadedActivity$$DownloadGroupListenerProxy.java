/*
 * Holds one MultiDownloadedActivity and turns each group lifecycle callback into a single call on
 * it, with group-prefixed names for all but onPre, which goes to onGroupPre. No state is kept
 * apart from that reference, so each call reaches whichever activity was bound most recently.
 */
package com.example.aria_jiandan.mutil;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * Forwards download group events to the bound MultiDownloadedActivity; the failure exception is
 * not passed on, and events not overridden fall back to AptNormalTaskListener.
 */
public final class MultiDownloadedActivity$$DownloadGroupListenerProxy extends
    AptNormalTaskListener<DownloadGroupTask> {
  /**
   * Set only by setListener, and every callback dereferences it, so events arriving before binding
   * throw NullPointerException.
   */
  private MultiDownloadedActivity obj;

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
    // A later call replaces the earlier binding, and a non-MultiDownloadedActivity argument throws
    // ClassCastException.
    this.obj = (MultiDownloadedActivity) obj;
  }
}
