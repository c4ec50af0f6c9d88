/*
 * Connects YPCollectCourseListActivity to its layout: each of its seventeen view fields is filled
 * by a required lookup under a root view. Six of those views get debounced click listeners that
 * all call the same onViewClicked with the tapped view. unbind() reverses this, nulling every
 * field and removing every listener, and may run only once. The constructor must run after the
 * layout is set; any id missing from the layout, or bound to a view of another type, stops it with
 * an IllegalStateException.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

/**
 * Binds YPCollectCourseListActivity's views and its six click targets, and releases them in
 * unbind().
 */
public class YPCollectCourseListActivity_ViewBinding implements Unbinder {
  private YPCollectCourseListActivity target;

  /**
   * This and the other five view fields hold the clickable views only so unbind() can remove their
   * listeners.
   */
  private View viewImBack;

  private View viewRetry;

  private View viewCollectCourseListRlText;

  private View viewToolbarRightTest;

  private View viewCollectCourseListRlAlltext;

  private View viewCollectCourseListRl;

  public YPCollectCourseListActivity_ViewBinding(YPCollectCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The anonymous listeners below capture target, so it must stay unassigned.
   */
  public YPCollectCourseListActivity_ViewBinding(final YPCollectCourseListActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, because the listener needs the plain
    // view and the field needs the typed one.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one step.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry is one of the six click targets, so onViewClicked must handle its id as well.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
    // Typed as the SmartRefresh library's ClassicsFooter; a plain view under this id fails the
    // cast.
    target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
    target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
    target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
    viewCollectCourseListRlText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbarTitles and toolbarTitle are separate ids, and both must be in the layout.
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Each click target gets its own listener object, and all of them forward to one method.
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    viewToolbarRightTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
    target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
    viewCollectCourseListRlAlltext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // collect_course_list_rl is a RelativeLayout, unlike the TextView targets before it, so
    // castView checks against RelativeLayout.
    view = Utils.findRequiredView(source, R.id.collect_course_list_rl, "field 'collectCourseListRl' and method 'onViewClicked'");
    target.collectCourseListRl = Utils.castView(view, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
    viewCollectCourseListRl = view;
    // This is the last of the six listeners. Adding a click target means adding a matching view
    // field here and a removal in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPCollectCourseListActivity target = this.target;
    // target is nulled before the fields, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound above; the activity must not use them after unbind().
    target.imBack = null;
    target.index = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.collectCourseListRecyclerView = null;
    target.collectCourseListFoot = null;
    target.collectCourseListRefreshLayout = null;
    target.collectCourseListFragment = null;
    target.collectCourseListRlText = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseListRlAlltext = null;
    target.collectCourseListRl = null;

    // Removes the six listeners, each of which holds the activity through the captured target.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewCollectCourseListRlText.setOnClickListener(null);
    viewCollectCourseListRlText = null;
    viewToolbarRightTest.setOnClickListener(null);
    viewToolbarRightTest = null;
    viewCollectCourseListRlAlltext.setOnClickListener(null);
    viewCollectCourseListRlAlltext = null;
    viewCollectCourseListRl.setOnClickListener(null);
    viewCollectCourseListRl = null;
  }
}
