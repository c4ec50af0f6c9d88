/*
 * Binds each view YPOnlineAnswerActivity uses, by resource id, into the activity's fields, and
 * clears them again on unbind. Three clickable views (imBack, tvDownloading and tvDownloaded) send
 * their clicks through debounced listeners into the activity's single onViewClicked, which tells
 * them apart by view id. Those three views are also kept in this object's own fields, because
 * unbind must still reach them to remove the listeners after the activity's references are gone.
 * Binding needs the layout to be inflated already, and unbind may run only once.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.view.NoScrollViewPager;

public class YPOnlineAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private YPOnlineAnswerActivity target;

  private View view7f09013b;

  private View view7f0904d5;

  private View view7f0904d7;

  public YPOnlineAnswerActivity_ViewBinding(YPOnlineAnswerActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public YPOnlineAnswerActivity_ViewBinding(final YPOnlineAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent. A layout missing any of these views therefore fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09013b = view;
    // Repeated clicks that arrive before the debounced listener re-enables itself are dropped, so
    // a quick double tap calls onViewClicked once.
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
    target.questionPager = Utils.findRequiredViewAsType(source, R.id.question_pager, "field 'questionPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tvDownloading' and method 'onViewClicked'");
    target.tvDownloading = Utils.castView(view, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.lineDownloading = Utils.findRequiredView(source, R.id.line_downloading, "field 'lineDownloading'");
    view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tvDownloaded' and method 'onViewClicked'");
    target.tvDownloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
    view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDownloaded = Utils.findRequiredView(source, R.id.line_downloaded, "field 'lineDownloaded'");
    target.vie = Utils.findRequiredView(source, R.id.vie, "field 'vie'");
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.red = Utils.findRequiredViewAsType(source, R.id.red, "field 'red'", TextView.class);
  }

  @Override
  public void unbind() {
    YPOnlineAnswerActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.questionPager = null;
    target.tvDownloading = null;
    target.lineDownloading = null;
    target.tvDownloaded = null;
    target.lineDownloaded = null;
    target.vie = null;
    target.lin = null;
    target.red = null;

    // Listeners are removed through the views held here, since the activity's own fields were just
    // nulled and no longer reach them.
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
