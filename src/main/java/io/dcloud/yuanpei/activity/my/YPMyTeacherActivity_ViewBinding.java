/*
 * Looks up YPMyTeacherActivity's back button, title, teacher list and empty-state text in a given
 * view tree, stores them in the activity's fields and sends back-button clicks to its
 * onViewClicked. unbind() clears all of these and may run only once, because a second call throws.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPMyTeacherActivity's views and its back click, and releases them in unbind().
 */
public class YPMyTeacherActivity_ViewBinding implements Unbinder {
  private YPMyTeacherActivity target;

  private View viewImBack;

  public YPMyTeacherActivity_ViewBinding(YPMyTeacherActivity target) {
    // With only the activity given, its window's decor view is the tree searched, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YPMyTeacherActivity_ViewBinding(final YPMyTeacherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the last one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.teacherRecycler = Utils.findRequiredViewAsType(source, R.id.teacher_recycler, "field 'teacherRecycler'", RecyclerView.class);
    target.teacherEmpty = Utils.findRequiredViewAsType(source, R.id.teacher_empty, "field 'teacherEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    YPMyTeacherActivity target = this.target;
    // target is also the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.teacherRecycler = null;
    target.teacherEmpty = null;

    // Removing the listener drops the button's reference back to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
