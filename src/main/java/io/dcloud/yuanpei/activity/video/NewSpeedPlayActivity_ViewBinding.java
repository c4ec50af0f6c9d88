/*
 * Finds NewSpeedPlayActivity's nine views in a given tree, casts them and stores them in the
 * activity's fields. Clicks on the four controls go to the one onViewClicked, which tells them
 * apart by view id. unbind() nulls all nine fields and removes the four listeners, and it throws
 * if called a second time.
 */
package io.dcloud.yuanpei.activity.video;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds NewSpeedPlayActivity's views and routes clicks on im_back, play_toggle, play_collect and
 * play_download to onViewClicked; unbind undoes both.
 */
public class NewSpeedPlayActivity_ViewBinding implements Unbinder {
  private NewSpeedPlayActivity target;

  private View viewImBack;

  private View viewPlayToggle;

  private View viewPlayCollect;

  private View viewPlayDownload;

  public NewSpeedPlayActivity_ViewBinding(NewSpeedPlayActivity target) {
    // The activity's decor view is used as the tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewSpeedPlayActivity_ViewBinding(final NewSpeedPlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException carrying this description. castView throws the
    // same way for a view of another type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener ignores a tap that arrives before the main thread has re-enabled
    // clicks after the last one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.playVideoTitle = Utils.findRequiredViewAsType(source, R.id.play_video_title, "field 'playVideoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_toggle, "field 'playToggle' and method 'onViewClicked'");
    target.playToggle = Utils.castView(view, R.id.play_toggle, "field 'playToggle'", TextView.class);
    // Each clickable view is kept in its own field, so unbind can still reach it after the shared
    // local has been reused.
    viewPlayToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in a single call.
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgress'", ProgressBar.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_collect, "field 'playCollect' and method 'onViewClicked'");
    target.playCollect = Utils.castView(view, R.id.play_collect, "field 'playCollect'", TextView.class);
    viewPlayCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_download, "field 'playDownload' and method 'onViewClicked'");
    target.playDownload = Utils.castView(view, R.id.play_download, "field 'playDownload'", TextView.class);
    viewPlayDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playList = Utils.findRequiredViewAsType(source, R.id.play_list, "field 'playList'", ListView.class);
  }

  @Override
  public void unbind() {
    NewSpeedPlayActivity target = this.target;
    // A null target means the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all of the activity's bound view fields are null.
    target.imBack = null;
    target.toolbarTitle = null;
    target.playVideoTitle = null;
    target.playToggle = null;
    target.playProgress = null;
    target.playTime = null;
    target.playCollect = null;
    target.playDownload = null;
    target.playList = null;

    // Removing each listener breaks the link from the view back to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewPlayToggle.setOnClickListener(null);
    viewPlayToggle = null;
    viewPlayCollect.setOnClickListener(null);
    viewPlayCollect = null;
    viewPlayDownload.setOnClickListener(null);
    viewPlayDownload = null;
  }
}
