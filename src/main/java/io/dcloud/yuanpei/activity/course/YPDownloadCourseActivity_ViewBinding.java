/*
 * Binds the eight view fields of YPDownloadCourseActivity to views found by resource id, and
 * clears them again in unbind. The one-argument constructor searches the activity's whole window,
 * while the two-argument one searches any given root view. Every lookup is required, so a missing
 * id or a view of the wrong type makes Butterknife throw during construction and leaves the
 * binding unusable.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.yuanpei.R;

public class YPDownloadCourseActivity_ViewBinding implements Unbinder {
  private YPDownloadCourseActivity target;

  public YPDownloadCourseActivity_ViewBinding(YPDownloadCourseActivity target) {
    // The decor view holds the whole window hierarchy, so this constructor only finds the views
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public YPDownloadCourseActivity_ViewBinding(YPDownloadCourseActivity target, View source) {
    this.target = target;

    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.downloadCourseTabLayout = Utils.findRequiredViewAsType(source, R.id.download_course_tab_layout, "field 'downloadCourseTabLayout'", TabLayout.class);
    target.downloadCourseRlTab = Utils.findRequiredViewAsType(source, R.id.download_course_rl_tab, "field 'downloadCourseRlTab'", RelativeLayout.class);
    target.downloadCourseQuestionPager = Utils.findRequiredViewAsType(source, R.id.download_course_question_pager, "field 'downloadCourseQuestionPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YPDownloadCourseActivity target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.downloadCourseTabLayout = null;
    target.downloadCourseRlTab = null;
    target.downloadCourseQuestionPager = null;
  }
}
