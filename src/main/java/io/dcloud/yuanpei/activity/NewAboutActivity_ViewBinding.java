/*
 * Finds NewAboutActivity's four views under a root and stores them in its fields. Taps on im_back
 * and on tv_update both go to the same onViewClicked, which tells them apart by view id. unbind()
 * nulls the fields and removes both listeners, so the views no longer reach the activity.
 */
package io.dcloud.yuanpei.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds NewAboutActivity's views and its two click targets, and releases them in unbind().
 */
public class NewAboutActivity_ViewBinding implements Unbinder {
  private NewAboutActivity target;

  /**
   * Kept, like viewTvUpdate, only so unbind() can remove the listener. The activity's own field is
   * cleared separately.
   */
  private View viewImBack;

  private View viewTvUpdate;

  public NewAboutActivity_ViewBinding(NewAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAboutActivity_ViewBinding(final NewAboutActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id throws IllegalStateException, and the message uses this
    // description.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    viewTvUpdate = view;
    // A debounced listener, so taps that arrive together are handled once rather than starting two
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAboutActivity target = this.target;
    // Guards against a second unbind(), since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tvVersion = null;
    target.tvUpdate = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
  }
}
