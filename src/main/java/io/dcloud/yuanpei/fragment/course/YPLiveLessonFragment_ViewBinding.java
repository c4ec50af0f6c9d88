/*
 * Connects the fragment's annotated fields to views in its layout and later disconnects them. The
 * constructor finds each view by id in source and writes it into the matching field of target;
 * unbind clears the same fields and drops the target. Between these calls the fields hold live
 * views, and after unbind they are null, which the fragment's null checks detect.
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
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class YPLiveLessonFragment_ViewBinding implements Unbinder {
  private YPLiveLessonFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is missing or its view
   * has another type, so a layout change fails here at bind time.
   */
  public YPLiveLessonFragment_ViewBinding(YPLiveLessonFragment target, View source) {
    this.target = target;

    target.courseLivelessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_livelesson_recycler_view, "field 'courseLivelessonRecyclerView'", RecyclerView.class);
    target.courseLivelessonFoot = Utils.findRequiredViewAsType(source, R.id.course_livelesson_foot, "field 'courseLivelessonFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_livelesson_refreshLayout, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
    target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
    target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  /**
   * Works only once: the target is cleared first, and a second call throws IllegalStateException.
   * Every field set in the constructor is nulled here, so each binding added there needs a
   * matching line.
   */
  @Override
  public void unbind() {
    YPLiveLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseLivelessonRecyclerView = null;
    target.courseLivelessonFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.alreadyDownloadImg = null;
    target.alreadyDownloadEmptyText = null;
    target.alreadyDownloadRl = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.fl = null;
  }
}
