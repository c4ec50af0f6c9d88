/*
 * Connects a YPCourseHistoryFragment to the views of its inflated layout and later releases them.
 * The constructor finds each view by id inside source, casts it to the field's type and assigns it
 * on the fragment. The empty-state text and the empty-state button also get a click listener that
 * passes the clicked view to the fragment's onViewClicked. unbind must run once after the
 * constructor: it nulls every view field on the fragment and detaches both listeners, and a second
 * call throws.
 */
package io.dcloud.yuanpei.fragment.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class YPCourseHistoryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private YPCourseHistoryFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still remove the click listener after
   * the fragment's field has been cleared.
   */
  private View courseRecordEmptyTextView;

  private View courseRecordEmptyBtnView;

  public YPCourseHistoryFragment_ViewBinding(final YPCourseHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not in
    // source, so every id here must exist in the layout being bound.
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'", FrameLayout.class);
    target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'", ImageView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText' and method 'onViewClicked'");
    target.courseRecordEmptyText = Utils.castView(view, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
    courseRecordEmptyTextView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click; both listeners pass the clicked
    // view, so onViewClicked receives either the text view or the button view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn' and method 'onViewClicked'");
    target.courseRecordEmptyBtn = Utils.castView(view, R.id.course_record_empty_btn, "field 'courseRecordEmptyBtn'", TextView.class);
    courseRecordEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    YPCourseHistoryFragment target = this.target;
    // The target is nulled before the fields are cleared, so the guard fires on any later call
    // even if a step below throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecordRecyclerView = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordFramelayout = null;
    target.courseRecordEmptyImg = null;
    target.courseRecordEmptyText = null;
    target.courseRecordEmptyBtn = null;
    target.courseRecordEmptyRl = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops the anonymous classes that capture the final target, so the
    // views no longer keep the fragment reachable.
    courseRecordEmptyTextView.setOnClickListener(null);
    courseRecordEmptyTextView = null;
    courseRecordEmptyBtnView.setOnClickListener(null);
    courseRecordEmptyBtnView = null;
  }
}
