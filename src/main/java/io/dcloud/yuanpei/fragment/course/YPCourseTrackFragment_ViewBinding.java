/*
 * Looks up the learning-track screen's list, refresh layout, empty panel, error panel and content
 * container, stores each in the fragment, and sends taps on the empty-state button to
 * onViewClicked. unbind clears these fields and that listener; calling it twice throws.
 */
package io.dcloud.yuanpei.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.yuanpei.R;

public class YPCourseTrackFragment_ViewBinding implements Unbinder {
  private YPCourseTrackFragment target;

  private View viewCourseRecordEmptyBtn;

  /**
   * Lookups run in a fixed order; the first missing or wrongly typed view stops construction.
   */
  public YPCourseTrackFragment_ViewBinding(final YPCourseTrackFragment target, View source) {
    this.target = target;

    View view;
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordEmptyText = Utils.findRequiredViewAsType(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
    // Only the empty-state button gets a click binding; retry and refresh are wired by the
    // fragment itself.
    view = Utils.findRequiredView(source, R.id.course_record_empty_btn, "method 'onViewClicked'");
    viewCourseRecordEmptyBtn = view;
    // Debouncing lets only the first of quick repeated taps reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are looked up after the button, but all must exist before the fragment
    // can use them.
    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YPCourseTrackFragment target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment's null checks on views catch
    // responses that arrive late.
    target.courseRecordRecyclerView = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordEmptyText = null;
    target.courseRecordEmptyRl = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The button is held here as well, so its listener can be detached even after the fragment's
    // fields are cleared.
    viewCourseRecordEmptyBtn.setOnClickListener(null);
    viewCourseRecordEmptyBtn = null;
  }
}
