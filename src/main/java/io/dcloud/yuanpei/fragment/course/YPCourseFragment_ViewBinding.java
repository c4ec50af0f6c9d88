/*
 * Binds the views of a course screen's layout to fields of a YPCourseFragment and wires eight of
 * those views to forward their clicks to the fragment's onViewClicked. The constructor looks up
 * each id in the source view, casts it to the field's type, and stores it. For each clickable view
 * it also keeps a private reference and installs a listener. unbind reverses all of this exactly
 * once: it nulls every injected field, then detaches each stored listener. The constructor must
 * therefore run before unbind, and unbind may not be repeated.
 */
package io.dcloud.yuanpei.fragment.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class YPCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind clears it, so a null value here marks the bindings
   * as already released.
   */
  private YPCourseFragment target;

  /**
   * These eight fields keep the clickable views themselves, because unbind nulls the fragment's
   * fields before it detaches the listeners and could not reach the views through them afterwards.
   */
  private View rlCollectionClick;
  private View rlRecodeClick;
  private View rlWrongClick;
  private View allClick;
  private View auditionDataTabTextClick;
  private View auditionTabTextClick;
  private View retryClick;
  private View trialRetryClick;

  public YPCourseFragment_ViewBinding(final YPCourseFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so one lookup serves both the field
    // assignment and the listener registration on the same instance.
    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view has a
    // different type; the quoted text names the field in that error.
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.course_topline_toptext, "field 'courseToplineToptext'", TextView.class);
    target.courseToplineButtontext = Utils.findRequiredViewAsType(source, R.id.course_topline_buttontext, "field 'courseToplineButtontext'", TextView.class);
    target.courseToprl = Utils.findRequiredViewAsType(source, R.id.course_toprl, "field 'courseToprl'", RelativeLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    // The description names both the field and the method, because a missing view breaks both the
    // injection and the click wiring.
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionClick = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself; the
    // clicked view is passed on so the fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseButtonline = Utils.findRequiredViewAsType(source, R.id.course_buttonline, "field 'courseButtonline'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // The "all" text view gets the same shared click handler as the layout rows above it.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'courseText'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", CoordinatorLayout.class);
    target.activityRl = Utils.findRequiredViewAsType(source, R.id.activity_rl, "field 'activityRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.course_audition_data_tab_text, "field 'courseAuditionDataTabText' and method 'onViewClicked'");
    target.courseAuditionDataTabText = Utils.castView(view, R.id.course_audition_data_tab_text, "field 'courseAuditionDataTabText'", TextView.class);
    auditionDataTabTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_audition_tab_text, "field 'courseAuditionTabText' and method 'onViewClicked'");
    // This view is cast to RelativeLayout rather than TextView, so the fragment field must be
    // declared with a type that accepts a RelativeLayout.
    target.courseAuditionTabText = Utils.castView(view, R.id.course_audition_tab_text, "field 'courseAuditionTabText'", RelativeLayout.class);
    auditionTabTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The audition list, its footer, and its refresh container are only injected here; the
    // fragment adds any listeners for them itself.
    target.courseAuditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_audition_recycler_view, "field 'courseAuditionRecyclerView'", RecyclerView.class);
    target.courseAuditionFoot = Utils.findRequiredViewAsType(source, R.id.course_audition_foot, "field 'courseAuditionFoot'", ClassicsFooter.class);
    target.courseAuditionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_audition_refreshLayout, "field 'courseAuditionRefreshLayout'", SmartRefreshLayout.class);
    target.courseAuditionFramelayout = Utils.findRequiredViewAsType(source, R.id.course_audition_framelayout, "field 'courseAuditionFramelayout'", FrameLayout.class);
    target.courseAuditionRl = Utils.findRequiredViewAsType(source, R.id.course_audition_rl, "field 'courseAuditionRl'", RelativeLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullTextb = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textb, "field 'courseAuditionNullTextb'", TextView.class);
    target.courseAuditionNullTextc = Utils.findRequiredViewAsType(source, R.id.course_audition_null_textc, "field 'courseAuditionNullTextc'", TextView.class);
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    // The field name counts differs from the id count; the error text uses the field name.
    target.counts = Utils.findRequiredViewAsType(source, R.id.count, "field 'counts'", TextView.class);
    target.zhu = Utils.findRequiredViewAsType(source, R.id.zhu, "field 'zhu'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // The retry view uses the same shared handler, so the fragment tells it apart by view id.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.courseRl = Utils.findRequiredViewAsType(source, R.id.course_rl, "field 'courseRl'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // This is the last clickable view; trialRetryClick keeps it so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.trial_retry, "field 'trialRetry' and method 'onViewClicked'");
    target.trialRetry = Utils.castView(view, R.id.trial_retry, "field 'trialRetry'", TextView.class);
    trialRetryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPCourseFragment target = this.target;
    // A second call to unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other work, so even a partly finished unbind counts as
    // done.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a hierarchy that may already be
    // destroyed.
    target.courseMinute = null;
    target.courseDay = null;
    target.courseAddupMinute = null;
    target.courseToplineToptext = null;
    target.courseToplineButtontext = null;
    target.courseToprl = null;
    target.courseTopline = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.courseButtonline = null;
    target.appbar = null;
    target.tab = null;
    target.all = null;
    target.courseImg = null;
    target.courseText = null;
    target.lin = null;
    target.activityRecyclerView = null;
    target.activityRl = null;
    target.courseAuditionDataTabText = null;
    target.courseAuditionTabText = null;
    target.courseAuditionRecyclerView = null;
    target.courseAuditionFoot = null;
    target.courseAuditionRefreshLayout = null;
    target.courseAuditionFramelayout = null;
    target.courseAuditionRl = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullRl = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullTextb = null;
    target.courseAuditionNullTextc = null;
    target.eoDay = null;
    target.dayCo = null;
    target.counts = null;
    target.zhu = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.courseRl = null;
    target.pager = null;
    target.ll = null;
    target.trialRetry = null;

    // Each listener captures the target fragment, so removing it breaks the link from the view
    // back to the fragment; this step must use the stored views, since the target fields are
    // already null.
    rlCollectionClick.setOnClickListener(null);
    rlCollectionClick = null;
    rlRecodeClick.setOnClickListener(null);
    rlRecodeClick = null;
    rlWrongClick.setOnClickListener(null);
    rlWrongClick = null;
    allClick.setOnClickListener(null);
    allClick = null;
    auditionDataTabTextClick.setOnClickListener(null);
    auditionDataTabTextClick = null;
    auditionTabTextClick.setOnClickListener(null);
    auditionTabTextClick = null;
    retryClick.setOnClickListener(null);
    retryClick = null;
    trialRetryClick.setOnClickListener(null);
    trialRetryClick = null;
  }
}
