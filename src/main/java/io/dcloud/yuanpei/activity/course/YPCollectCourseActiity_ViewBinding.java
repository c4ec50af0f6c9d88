/*
 * Binds the collected-course activity's views to its fields and sends taps on the back button,
 * collect_course_null_btn and retry to its onViewClicked, under ButterKnife's Unbinder contract.
 * The constructor finds and type-checks each view under a root view, assigns it and attaches
 * debounced listeners. unbind clears the fields and listeners, and it may run only once. Because
 * unbind nulls retry, netLin and textOne, the activity's null checks on those fields make late
 * replies return without touching views.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class YPCollectCourseActiity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to reject a second call.
   */
  private YPCollectCourseActiity target;

  /**
   * Kept so unbind can remove the listeners from these three views after the activity's own fields
   * are nulled.
   */
  private View imBackView;

  private View collectCourseNullBtnView;

  private View retryView;

  @UiThread
  public YPCollectCourseActiity_ViewBinding(YPCollectCourseActiity target) {
    // Uses the decor view as the search root, so ids anywhere in the window resolve. The content
    // view must be set first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCollectCourseActiity_ViewBinding(final YPCollectCourseActiity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description if the id is absent. castView throws
    // if the view has a different type, so any mismatch between the layout and the fields surfaces
    // here.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debounced listener ignores a tap that follows another too closely, so a quick double tap
    // on back reaches onViewClicked once.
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
    target.collectCourseNullImg = Utils.findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'", ImageView.class);
    target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
    // This view is bound both as a field and as a click source, so unbind must remove its listener
    // as well.
    view = Utils.findRequiredView(source, R.id.collect_course_null_btn, "field 'collectCourseNullBtn' and method 'onViewClicked'");
    target.collectCourseNullBtn = Utils.castView(view, R.id.collect_course_null_btn, "field 'collectCourseNullBtn'", TextView.class);
    collectCourseNullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Taps on retry reach onViewClicked, which chooses between reloading and opening the home
    // screen by the label the activity last wrote into this TextView.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // netLin is only a field here. The activity toggles its visibility, and no listener is
    // attached to it.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCollectCourseActiity target = this.target;
    // Calling unbind twice throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the checks on retry in onScuess and on textOne in errorData make any
    // reply arriving afterwards return early.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
    target.collectCourseNullBtn = null;
    target.collectCourseNull = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listeners leaves these views without the anonymous classes that capture the
    // activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    collectCourseNullBtnView.setOnClickListener(null);
    collectCourseNullBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
