/*
 * Fills YPQuesListFragment's fields with the views of its layout and sends taps on the retry view
 * to onViewClicked. unbind() reverses this, and afterwards the fragment's view fields are null,
 * which its callbacks check before they touch the UI.
 */
package io.dcloud.yuanpei.fragment.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.yuanpei.R;

public class YPQuesListFragment_ViewBinding implements Unbinder {
  private YPQuesListFragment target;

  /**
   * The retry view as bound, held here so its listener can still be removed once target.retry is
   * null.
   */
  private View viewRetry;

  public YPQuesListFragment_ViewBinding(final YPQuesListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes this throw during binding instead of leaving the
    // field null.
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    // Debounced, so a burst of taps on retry starts one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YPQuesListFragment target = this.target;
    // Clearing the bindings twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
