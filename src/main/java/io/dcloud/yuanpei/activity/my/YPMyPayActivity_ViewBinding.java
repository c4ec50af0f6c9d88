/*
 * Looks up YPMyPayActivity's six views, including both payment radio buttons, and routes clicks on
 * the back button and the pay button to the activity's onViewClicked. The radio buttons get no
 * listener; the activity reads their checked state only when pay is tapped. unbind() nulls the
 * fields and detaches the two listeners once, and throws on a second call.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPMyPayActivity's views and its back and pay clicks, and releases them in unbind().
 */
public class YPMyPayActivity_ViewBinding implements Unbinder {
  private YPMyPayActivity target;

  private View viewImBack;

  /**
   * Held apart from target.paySure so its listener can still be removed after unbind() has nulled
   * that field.
   */
  private View viewPaySure;

  public YPMyPayActivity_ViewBinding(YPMyPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPMyPayActivity_ViewBinding(final YPMyPayActivity target, View source) {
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
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    // findRequiredViewAsType throws when rb_wx is missing or is not a RadioButton, so the activity
    // can call isChecked() without a null check.
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pay_sure, "field 'paySure' and method 'onViewClicked'");
    target.paySure = Utils.castView(view, R.id.pay_sure, "field 'paySure'", TextView.class);
    viewPaySure = view;
    // The debounce drops a click that comes before clicks are re-enabled after the previous one,
    // so a fast double tap sends one payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPMyPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.payPrice = null;
    target.rbWx = null;
    target.rbAli = null;
    target.paySure = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewPaySure.setOnClickListener(null);
    viewPaySure = null;
  }
}
