/*
 * Connects a YPCourseTabFragment to the views of its inflated layout and later releases them. The
 * constructor finds each view by id inside source, casts it to the field's type and assigns it on
 * the fragment. The RecyclerView and the back-to-top button also get a click listener each that
 * passes the clicked view to onViewClicked. unbind must follow once: it nulls every view field and
 * detaches both listeners, and a second call throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class YPCourseTabFragment_ViewBinding implements Unbinder {
  private YPCourseTabFragment target;

  /**
   * Held here, apart from the fragment's field, so unbind can still remove the click listener
   * after clearing the fragment's mRecyclerView.
   */
  private View recyclerView;

  private View imgbtnView;

  public YPCourseTabFragment_ViewBinding(final YPCourseTabFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes findRequiredView or castView throw with the field and
    // method in the message, so every id must exist in the layout being bound.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView' and method 'onViewClicked'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    recyclerView = view;
    // Debouncing drops a rapid repeat click; onViewClicked receives the RecyclerView here and acts
    // only when the button is clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'imgbtn' and method 'onViewClicked'");
    target.imgbtn = Utils.castView(view, R.id.btn, "field 'imgbtn'", ImageView.class);
    imgbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.foot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'foot'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseText = Utils.findRequiredViewAsType(source, R.id.course_text, "field 'courseText'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YPCourseTabFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.imgbtn = null;
    target.foot = null;
    target.refreshLayout = null;
    target.ll = null;
    target.courseImg = null;
    target.courseText = null;
    target.fl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    recyclerView.setOnClickListener(null);
    recyclerView = null;
    imgbtnView.setOnClickListener(null);
    imgbtnView = null;
  }
}
