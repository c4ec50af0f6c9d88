/*
 * Each lookup is strict: a missing id or a view of another class throws while the binding is
 * built, not later. The back view is also kept in its own field so unbind can remove its listener.
 */
package io.dcloud.yuanpei.activity.jiangyi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds ShowPdfActivity's views and its back button, and releases them in unbind().
 */
public class ShowPdfActivity_ViewBinding implements Unbinder {
  private ShowPdfActivity target;

  private View viewImBack;

  public ShowPdfActivity_ViewBinding(ShowPdfActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.linPages = Utils.findRequiredViewAsType(source, R.id.lin_pages, "field 'linPages'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowPdfActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.linPages = null;

    // The listener holds the final target, so clearing it drops that reference to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
