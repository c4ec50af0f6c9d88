/*
 * Binds YPDoExActivity's view fields to views looked up by id under a root view, and sends clicks
 * on the retry and back views to the activity's onViewClicked. The constructor does all lookups
 * and listener setup at once. unbind clears those fields and listeners again and may run only
 * once.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.view.LollipopFixedWebView;

public class YPDoExActivity_ViewBinding implements Unbinder {
  private YPDoExActivity target;

  /**
   * Keeps the retry view so unbind can detach its click listener.
   */
  private View view2131297686;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131297017;

  public YPDoExActivity_ViewBinding(YPDoExActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public YPDoExActivity_ViewBinding(final YPDoExActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, with the quoted field name in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.dong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'dong'", ImageView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // Looked up untyped first so the same view can both fill the field and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view2131297686 = view;
    // The debouncing listener guards against rapid repeated clicks firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Retry and back share one handler, so the passed view is what tells them apart.
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reWebs = Utils.findRequiredViewAsType(source, R.id.re_webs, "field 'reWebs'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPDoExActivity target = this.target;
    // A second unbind throws instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.dong = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.reWebs = null;
    target.errorLayout = null;
    target.imBack = null;

    // Removing listeners stops the views from holding the activity through the anonymous classes.
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
