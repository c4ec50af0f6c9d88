/*
 * Looks up thirteen views of the live-streaming list screen by id, casting each to the type its
 * field declares, and writes them into the fragment. The lookups are all required, so a layout
 * missing any of them, or holding a different view class, fails as soon as the binding is built.
 * unbind then sets each of the same thirteen fields to null, and only one call to it is allowed.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

/**
 * Binds YPLiveFragment's views from the inflated fragment_yplive, and releases them in unbind();
 * the fragment sets its own listeners.
 */
public class YPLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses its null state to detect a second
   * call.
   */
  private YPLiveFragment target;

  public YPLiveFragment_ViewBinding(YPLiveFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, which ends up in the failure message
    // when that view is missing.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.courseRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler_view, "field 'courseRecordRecyclerView'", RecyclerView.class);
    target.courseRecordEmptyImg = Utils.findRequiredViewAsType(source, R.id.course_record_empty_img, "field 'courseRecordEmptyImg'", ImageView.class);
    target.courseRecordEmptyRl = Utils.findRequiredViewAsType(source, R.id.course_record_empty_rl, "field 'courseRecordEmptyRl'", RelativeLayout.class);
    target.courseRecordEmptyText = Utils.findRequiredViewAsType(source, R.id.course_record_empty_text, "field 'courseRecordEmptyText'", TextView.class);
    // The footer and refresh layout must be the library's own view classes in the layout, or the
    // cast check fails.
    target.courseRecordFoot = Utils.findRequiredViewAsType(source, R.id.course_record_foot, "field 'courseRecordFoot'", ClassicsFooter.class);
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_record_refreshLayout, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.courseRecordFramelayout = Utils.findRequiredViewAsType(source, R.id.course_record_framelayout, "field 'courseRecordFramelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YPLiveFragment target = this.target;
    // The first unbind clears target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment notice, by a null check, that its views are gone.
    target.netLin = null;
    target.rl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.courseRecordRecyclerView = null;
    target.courseRecordEmptyImg = null;
    target.courseRecordEmptyRl = null;
    target.courseRecordEmptyText = null;
    target.courseRecordFoot = null;
    target.courseRecordRefreshLayout = null;
    target.courseRecordFramelayout = null;
  }
}
