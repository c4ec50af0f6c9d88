/*
 * Binds the views of YPUpdateInfoActivity by resource id into the activity's @BindView fields.
 * Five of them (imBack, imgHead, reNick, reEmail and testHand) are wired to the activity's
 * onViewClicked through debounced click listeners. Each clicked view is also held here so unbind
 * can detach its listener. unbind nulls every bound field of the activity, then removes those
 * listeners, and throws if called a second time.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPUpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. Setting it to null in unbind marks the binding as finished.
   */
  private YPUpdateInfoActivity target;

  private View view7f09013b;

  private View view7f0903ab;

  private View view7f0903af;

  private View view7f090403;

  private View view7f090627;

  public YPUpdateInfoActivity_ViewBinding(YPUpdateInfoActivity target) {
    // The decor view root covers the whole window; lookups succeed only after the activity has set
    // its layout.
    this(target, target.getWindow().getDecorView());
  }

  public YPUpdateInfoActivity_ViewBinding(final YPUpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView throws an IllegalStateException naming the field if the view under this id is not
    // of the given class.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    // The avatar image itself is clickable. It and testHand lead to the same onViewClicked branch,
    // which checks permissions and opens the gallery.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // email is bound as a TextView; the activity only sets and reads its text, and editing happens
    // on another screen.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    // address is the one EditText, so the user types it here directly, and upload reads its
    // current text.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_nick, "field 'reNick' and method 'onViewClicked'");
    target.reNick = Utils.castView(view, R.id.re_nick, "field 'reNick'", RelativeLayout.class);
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textEmail, imgNexts and textAddress are bound without click listeners, so clicks on them
    // reach onViewClicked only through a clickable parent.
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.imgNexts = Utils.findRequiredViewAsType(source, R.id.img_nexts, "field 'imgNexts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_email, "field 'reEmail' and method 'onViewClicked'");
    target.reEmail = Utils.castView(view, R.id.re_email, "field 'reEmail'", RelativeLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_hand, "field 'testHand' and method 'onViewClicked'");
    target.testHand = Utils.castView(view, R.id.test_hand, "field 'testHand'", TextView.class);
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPUpdateInfoActivity target = this.target;
    // The null check comes before any clearing, so a repeated unbind throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.imgHead = null;
    target.nickname = null;
    target.email = null;
    target.address = null;
    target.phone = null;
    target.textNick = null;
    target.reNick = null;
    target.textEmail = null;
    target.imgNexts = null;
    target.reEmail = null;
    target.textAddress = null;
    target.testHand = null;

    // The five listeners are removed through the views stored here, because the activity's own
    // fields were already nulled above.
    view7f09013b.setOnClickListener(null);
    view7f09013b = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
  }
}
