/*
 * Looks up the four views YPMyInformationListActivity uses and routes clicks on its back button to
 * the activity's onViewClicked, which finishes it. Every lookup is required, so a layout without
 * one of these ids fails in the constructor. unbind() clears the fields once and throws on a
 * second call.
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
 * Binds YPMyInformationListActivity's views and its back click, and releases them in unbind().
 */
public class YPMyInformationListActivity_ViewBinding implements Unbinder {
  private YPMyInformationListActivity target;

  /**
   * Kept so unbind() can detach the listener after target.imBack has been nulled.
   */
  private View viewImBack;

  public YPMyInformationListActivity_ViewBinding(YPMyInformationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPMyInformationListActivity_ViewBinding(final YPMyInformationListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming this field when the id is absent; castView throws
    // when the view is not a RelativeLayout.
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
    target.informationListRecycler = Utils.findRequiredViewAsType(source, R.id.information_list_recycler, "field 'informationListRecycler'", RecyclerView.class);
    target.informationListEmpty = Utils.findRequiredViewAsType(source, R.id.information_list_empty, "field 'informationListEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    YPMyInformationListActivity target = this.target;
    // this.target is cleared before the fields, so a repeated unbind() reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.informationListRecycler = null;
    target.informationListEmpty = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
