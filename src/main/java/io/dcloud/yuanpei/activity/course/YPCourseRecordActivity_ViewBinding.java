/*
 * Binds the annotated fields of YPCourseRecordActivity to views found under a root view. It
 * attaches debounced click listeners to tv_zhaosheng, tv_xiaozu and iv_back, which all call
 * onViewClicked, and that method branches on the view id. retry is only looked up here; its click
 * listener comes from the activity's initD. unbind runs once: it nulls every field and detaches
 * the three listeners, and the activity's null checks on netLin and textOne rely on those nulls to
 * ignore late results.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPCourseRecordActivity_ViewBinding implements Unbinder {
  private YPCourseRecordActivity target;

  /**
   * These three fields hold the views that received click listeners (tv_zhaosheng, tv_xiaozu,
   * iv_back), so unbind can find them again.
   */
  private View view7f0904f1;

  private View view7f0904f0;

  private View view7f090198;

  public YPCourseRecordActivity_ViewBinding(YPCourseRecordActivity target) {
    // Uses the whole window as the lookup root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YPCourseRecordActivity_ViewBinding(final YPCourseRecordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate so the view can be stored in the field and also kept
    // for listener removal; a missing id or wrong class makes binding fail.
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    view7f0904f1 = view;
    // The listener captures target and forwards the clicked view, so onViewClicked can tell this
    // tab from tv_xiaozu and iv_back by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rankMain is the container the activity passes as R.id.rank_main when showing either
    // fragment.
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eoDay = Utils.findRequiredViewAsType(source, R.id.eo_day, "field 'eoDay'", TextView.class);
    target.courseMinute = Utils.findRequiredViewAsType(source, R.id.course_minute, "field 'courseMinute'", LinearLayout.class);
    target.dayCo = Utils.findRequiredViewAsType(source, R.id.day_co, "field 'dayCo'", TextView.class);
    target.courseDay = Utils.findRequiredViewAsType(source, R.id.course_day, "field 'courseDay'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.courseAddupMinute = Utils.findRequiredViewAsType(source, R.id.course_addup_minute, "field 'courseAddupMinute'", LinearLayout.class);
    target.courseTopline = Utils.findRequiredViewAsType(source, R.id.course_topline, "field 'courseTopline'", LinearLayout.class);
    target.courseZhu = Utils.findRequiredViewAsType(source, R.id.course_zhu, "field 'courseZhu'", TextView.class);
    target.courseTimeRl = Utils.findRequiredViewAsType(source, R.id.course_time_rl, "field 'courseTimeRl'", RelativeLayout.class);
    target.courseToplineToptext = Utils.findRequiredViewAsType(source, R.id.course_topline_toptext, "field 'courseToplineToptext'", TextView.class);
    target.courseToplineButtontext = Utils.findRequiredViewAsType(source, R.id.course_topline_buttontext, "field 'courseToplineButtontext'", TextView.class);
    target.courseToprl = Utils.findRequiredViewAsType(source, R.id.course_toprl, "field 'courseToprl'", RelativeLayout.class);
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
    // ll is looked up as a LinearLayout here, so the layout's ll view must be of that type for
    // this screen.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry gets no listener from this binding, so its clicks never reach onViewClicked; the
    // activity wires retry itself after binding.
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YPCourseRecordActivity target = this.target;
    // Calling unbind a second time fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's early returns in onScuess and onFaile detect when a
    // network result arrives after unbind.
    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.rankMain = null;
    target.ivBack = null;
    target.eoDay = null;
    target.courseMinute = null;
    target.dayCo = null;
    target.courseDay = null;
    target.count = null;
    target.courseAddupMinute = null;
    target.courseTopline = null;
    target.courseZhu = null;
    target.courseTimeRl = null;
    target.courseToplineToptext = null;
    target.courseToplineButtontext = null;
    target.courseToprl = null;
    target.reTab = null;
    target.ll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops the captured activity reference held by each clickable view.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
  }
}
