/*
 * Binds MyOrderActivity's toolbar, pager and order-tab header views to its fields and sends clicks
 * on the back button and the two tab headers to its onViewClicked. Those three clickable views are
 * also held in private fields, so unbind, which may run only once, can remove their listeners
 * after the activity's fields are nulled.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Each of these three View fields holds one clickable view found in the constructor, kept so
   * unbind can detach its listener.
   */
  private View view2131297028;

  private View view2131297628;

  private View view2131297179;

  /**
   * Searches the activity's whole window, so the layout must already be set.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", ViewPager.class);
    target.noPay = Utils.findRequiredViewAsType(source, R.id.no_pay, "field 'noPay'", TextView.class);
    // noPayView and payView are declared as plain View, so no cast follows the lookup.
    target.noPayView = Utils.findRequiredView(source, R.id.no_pay_view, "field 'noPayView'");
    view = Utils.findRequiredView(source, R.id.re_no, "field 'reNo' and method 'onViewClicked'");
    target.reNo = Utils.castView(view, R.id.re_no, "field 'reNo'", RelativeLayout.class);
    view2131297628 = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view on, and
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.payView = Utils.findRequiredView(source, R.id.pay_view, "field 'payView'");
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw rather than touch the cleared fields
    // again.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.noPay = null;
    target.noPayView = null;
    target.reNo = null;
    target.pay = null;
    target.payView = null;
    target.linPay = null;

    // Listeners are detached through the saved views because the activity's fields are already
    // null; this also drops the listeners' reference to the activity.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
  }
}
