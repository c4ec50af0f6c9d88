/*
 * Wires four views of the interest screen into the activity and sends taps on back and submit to
 * its onViewClicked. The two tappable views are also kept here so unbind can detach their
 * listeners. Lookups are strict: a missing id or a view of another class throws during
 * construction.
 */
package io.dcloud.yuanpei.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPInterestedActivity's views and its two click targets, and releases them in unbind().
 */
public class YPInterestedActivity_ViewBinding implements Unbinder {
  private YPInterestedActivity target;

  private View viewImBack;

  private View viewSubmit;

  public YPInterestedActivity_ViewBinding(YPInterestedActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YPInterestedActivity_ViewBinding(final YPInterestedActivity target, View source) {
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
    // Must be an androidx RecyclerView to match the activity's field type, or the cast throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // Submit and back both go to the same method, which tells them apart by the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPInterestedActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why its onScuess checks
    // recyclerView before using it.
    target.imBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.submit = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
    // Detaching drops the listeners' references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
