/*
 * Binds nine view fields of YPStuHaveBuyActivity by resource id and connects the back and retry
 * views to its onViewClicked handler. Each click listener is a Butterknife
 * DebouncingOnClickListener, which filters out rapid repeated clicks. The two clickable views are
 * kept in fields so that unbind can detach their listeners as well as null the activity's fields.
 * All lookups are required, so a missing or mistyped view throws during construction.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

public class YPStuHaveBuyActivity_ViewBinding implements Unbinder {
  private YPStuHaveBuyActivity target;

  private View imBackClickView;

  private View retryClickView;

  public YPStuHaveBuyActivity_ViewBinding(YPStuHaveBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public YPStuHaveBuyActivity_ViewBinding(final YPStuHaveBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
    // The description names both the field and the handler method; it only appears in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    // The raw view is kept because unbind needs it to remove the listener after the activity's
    // field has been nulled.
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
  }

  @Override
  public void unbind() {
    YPStuHaveBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDong = null;
    target.imBack = null;
    target.toolbarTitle = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.floow = null;

    // Removing the listeners stops the views holding callbacks into the activity after unbinding.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
