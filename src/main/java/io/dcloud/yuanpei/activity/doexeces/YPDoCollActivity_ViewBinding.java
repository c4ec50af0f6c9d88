/*
 * Butter Knife binding for YPDoCollActivity. The constructor finds, casts and stores each bound
 * view in the activity's fields, and it hooks the back and retry views to onViewClicked through
 * DebouncingOnClickListener. unbind nulls every field, removes both listeners and throws if called
 * twice.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.library.expand.XExpandableListView;

public class YPDoCollActivity_ViewBinding implements Unbinder {
  private YPDoCollActivity target;

  /**
   * Held only so unbind can remove the back view's listener; the retry field below serves the same
   * purpose.
   */
  private View view7f0902f9;

  private View view7f090596;

  /**
   * Looks ids up from the window's decor view, so the whole window's layout is searched.
   */
  public YPDoCollActivity_ViewBinding(YPDoCollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPDoCollActivity_ViewBinding(final YPDoCollActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the description text if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", XExpandableListView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090596 = view;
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
    YPDoCollActivity target = this.target;
    // target is null after a previous unbind, so a repeat call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.expand = null;
    target.index = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Detaching the listeners drops the references they hold to the activity.
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
  }
}
