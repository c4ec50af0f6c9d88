/*
 * Looks up YPMyNickActivity's four views and sends clicks on the back button and on the toolbar's
 * right text to the activity's onViewClicked, which tells them apart by id. Each lookup is
 * required, so a missing or wrongly typed view fails in the constructor. unbind() clears the
 * fields and listeners once and throws if called again.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPMyNickActivity's views and its back and save clicks, and releases them in unbind().
 */
public class YPMyNickActivity_ViewBinding implements Unbinder {
  private YPMyNickActivity target;

  private View viewImBack;

  /**
   * Both clickable views are held here so their listeners can be removed after unbind() nulls the
   * activity's fields.
   */
  private View viewToolbarRightTest;

  public YPMyNickActivity_ViewBinding(YPMyNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPMyNickActivity_ViewBinding(final YPMyNickActivity target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    viewToolbarRightTest = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after the
    // last one, so a very quick double tap on save calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edNick = Utils.findRequiredViewAsType(source, R.id.ed_nick, "field 'edNick'", EditText.class);
  }

  @Override
  public void unbind() {
    YPMyNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.edNick = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
  }
}
