/*
 * Looks up the download list and its empty panel in the inflated layout, stores them in the
 * fragment's fields, and routes taps on the empty-state button to onViewClicked. unbind reverses
 * this and may run only once.
 */
package io.dcloud.yuanpei.fragment.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPAlreadyDownloadFragment_ViewBinding implements Unbinder {
  private YPAlreadyDownloadFragment target;

  private View viewAlreadyDownloadEmptyBtn;

  public YPAlreadyDownloadFragment_ViewBinding(final YPAlreadyDownloadFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at construction if the id is absent or the view has another type.
    target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.already_download_recycler_view, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "method 'onViewClicked'");
    viewAlreadyDownloadEmptyBtn = view;
    // A debounced listener passes only the first of rapid repeated taps on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPAlreadyDownloadFragment target = this.target;
    // A second unbind is rejected, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyDownloadRecyclerView = null;
    target.alreadyDownloadRl = null;

    // The button is kept in its own field so its listener can be removed here after the fragment's
    // fields are cleared.
    viewAlreadyDownloadEmptyBtn.setOnClickListener(null);
    viewAlreadyDownloadEmptyBtn = null;
  }
}
