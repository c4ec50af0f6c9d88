/*
 * Looks up the views of YPCopySowCatalogueActivity under a root view and stores them in the
 * activity's fields. It also routes clicks on text_two and retry to the activity's single
 * onViewClicked method through debouncing listeners. The one-argument constructor uses the
 * window's decor view as the root, so it only works once the activity's content view is in place.
 * unbind reverses all of this: it nulls every field and detaches both listeners, and it may be
 * called only once.
 */
package io.dcloud.yuanpei.activity.course;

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

public class YPCopySowCatalogueActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it is set to null there, and that null is what marks the
   * binding as cleared.
   */
  private YPCopySowCatalogueActivity target;

  private View view7f090197;

  private View view7f0904dd;

  public YPCopySowCatalogueActivity_ViewBinding(YPCopySowCatalogueActivity target) {
    // The decor view contains the whole window, so every id below must appear in the layout the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  public YPCopySowCatalogueActivity_ViewBinding(final YPCopySowCatalogueActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view is not of the
    // given class, so removing or retyping any of these views in the layout breaks binding.
    target.copySowCatalogueImg = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_img, "field 'copySowCatalogueImg'", ImageView.class);
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_title, "field 'copySowCatalogueTitle'", TextView.class);
    target.copySowCatalogueRl = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_rl, "field 'copySowCatalogueRl'", RelativeLayout.class);
    target.copySowCatalogueRecyclerView = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_recycler_view, "field 'copySowCatalogueRecyclerView'", RecyclerView.class);
    target.copySowCatalogueFoot = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_foot, "field 'copySowCatalogueFoot'", ClassicsFooter.class);
    target.copySowCatalogueRefreshLayout = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_refreshLayout, "field 'copySowCatalogueRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // The lookup and the cast are split so the same view can be both stored in the field and kept
    // in view7f0904dd for listener removal.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    view7f0904dd = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so one tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // text_two and retry both call this same method with the clicked view, which is the only
        // way the handler can tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.course_audition_null_img, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.course_audition_null_texta, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.course_audition_null_rl, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YPCopySowCatalogueActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the activity is no longer held even if a later step in
    // this method throws.
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.copySowCatalogueRl = null;
    target.copySowCatalogueRecyclerView = null;
    target.copySowCatalogueFoot = null;
    target.copySowCatalogueRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullRl = null;
    target.rl = null;
    target.ll = null;

    // The anonymous listeners capture target, so they are detached to stop these views from
    // keeping the activity reachable after unbind.
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
  }
}
