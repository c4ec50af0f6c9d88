/*
 * Finds ScannerSureActivity's back button, title, login button and cancel button under a root view
 * and fills the activity's fields with them. All three clicks go into onViewClicked, which tells
 * them apart by id. The clickable views are also held here, so unbind can clear their listeners
 * after nulling the activity's fields.
 */
package io.dcloud.yuanpei.activity.zxing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds ScannerSureActivity's views and its three click targets, and releases them in unbind().
 */
public class ScannerSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it and then clears it.
   */
  private ScannerSureActivity target;

  private View viewImBack;

  private View viewTvLogin;

  private View viewTvCancel;

  public ScannerSureActivity_ViewBinding(ScannerSureActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ScannerSureActivity_ViewBinding(final ScannerSureActivity target, View source) {
    this.target = target;

    View view;
    // castView then checks that the found view is a RelativeLayout, failing with the field name if
    // it is not.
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
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScannerSureActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tvLogin = null;
    target.tvCancel = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which reference
    // the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
