/*
 * Looks up the activity's four views under a root view, stores them in its fields, and sends taps
 * on im_back to onViewClicked; unbind() undoes both steps. Every lookup is required. A missing id,
 * or a view of another type, makes the constructor throw IllegalStateException naming the field,
 * so it must run after the layout is in place. After unbind() the activity's view fields are null,
 * so no code may use them later.
 */
package com.example.aria_jiandan.mutil;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds MultiDownloadActivity's views and its back click, and releases them in unbind().
 */
public class MultiDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A second unbind() call finds it null and throws.
   */
  private MultiDownloadActivity target;

  private View viewImBack;

  /**
   * Searches the window's decor view, which holds the content the activity has set.
   */
  public MultiDownloadActivity_ViewBinding(MultiDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiDownloadActivity_ViewBinding(final MultiDownloadActivity target, View source) {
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
    target.multiDownloadRecycler = Utils.findRequiredViewAsType(source, R.id.multi_download_recycler, "field 'multiDownloadRecycler'", RecyclerView.class);
    target.multiDownloadEmpty = Utils.findRequiredViewAsType(source, R.id.multi_download_empty, "field 'multiDownloadEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.multiDownloadRecycler = null;
    target.multiDownloadEmpty = null;

    viewImBack.setOnClickListener(null);
    viewImBack = null;
  }
}
