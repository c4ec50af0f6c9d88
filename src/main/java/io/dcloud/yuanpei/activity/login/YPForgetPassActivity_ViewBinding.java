/*
 * Looks up fourteen views of the forget-password screen under one root and writes them into the
 * activity's fields. Seven of them also get a listener that forwards the tapped view to the
 * activity's single onViewClicked. Each of those seven is also held here in its own field, so
 * unbind can detach the listener later. The constructor must run after the layout is in place, and
 * unbind may run only once. After unbind, every one of the fourteen activity fields is null.
 */
package io.dcloud.yuanpei.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPForgetPassActivity's views and its seven click targets (listed by number in the
 * activity, pinned in public.xml), and releases them in unbind().
 */
public class YPForgetPassActivity_ViewBinding implements Unbinder {
  private YPForgetPassActivity target;

  /**
   * Each of these seven fields holds one tappable view and is used only by unbind. Each name must
   * stay paired between its assignment in the constructor and its clearing in unbind.
   */
  private View view2131297702;

  private View view2131297344;

  private View view2131298005;

  private View view2131296533;

  private View view2131297887;

  private View view2131296468;

  private View view2131297341;

  public YPForgetPassActivity_ViewBinding(YPForgetPassActivity target) {
    // With no root given, the whole decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public YPForgetPassActivity_ViewBinding(final YPForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    // castView checks the class, so a layout that makes rl something other than a RelativeLayout
    // fails here.
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view2131297702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only hold input are looked up and cast. No reference to them is kept for unbind.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    view2131298005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    // Both password check boxes, here and sureChPws below, receive taps through the same
    // onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.ch_pws, "field 'chPws' and method 'onViewClicked'");
    target.chPws = Utils.castView(view, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_ch_pws, "field 'sureChPws' and method 'onViewClicked'");
    target.sureChPws = Utils.castView(view, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btSubmit is cast to Button, so a layout that uses a plain TextView for this id fails the
    // cast.
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    // The last tappable view. Taps on it, like all the others, reach the activity only through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YPForgetPassActivity target = this.target;
    // Guards against a second call, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views. Activity code that runs after
    // unbind must check them for null.
    target.rl = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.tvCheckCode = null;
    target.etCheckCode = null;
    target.newPws = null;
    target.chPws = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.btSubmit = null;
    target.loginForgetPasswordLeftarrows = null;
    target.loginText = null;
    target.loginCantGetVerificationCode = null;
    target.lin = null;

    // Listeners are cleared in the order they were set. Each one captured the final target and so
    // kept the activity reachable until now.
    view2131297702.setOnClickListener(null);
    view2131297702 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131298005.setOnClickListener(null);
    view2131298005 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
  }
}
