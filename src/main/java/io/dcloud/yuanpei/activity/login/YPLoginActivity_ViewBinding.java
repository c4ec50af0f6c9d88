/*
 * Looks up twenty-one views of the login screen under one root and stores them in the activity.
 * Ten of them forward taps to the activity's single onViewClicked, and those ten are also kept
 * here so unbind can remove their listeners. loginWire and loginWireCodeDemo are stored as plain
 * View with no cast, so any view class passes for them. The constructor must run once the layout
 * is inflated, and unbind only once. After unbind, every one of the twenty-one activity fields is
 * null.
 */
package io.dcloud.yuanpei.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPLoginActivity's views and its ten click targets, and releases them in unbind(). The
 * activity lists its click ids by number; each is the R.id pinned to that number in public.xml.
 */
public class YPLoginActivity_ViewBinding implements Unbinder {
  private YPLoginActivity target;

  /**
   * There is one field per tappable view, used only by unbind. Each name must stay paired with its
   * lines in unbind.
   */
  private View view2131297351;

  private View view2131297362;

  private View view2131297344;

  private View view2131296907;

  private View view2131298195;

  private View view2131297345;

  private View view2131297355;

  private View view2131297340;

  private View view2131296513;

  private View view2131297658;

  public YPLoginActivity_ViewBinding(YPLoginActivity target) {
    // With no root given, the decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YPLoginActivity_ViewBinding(final YPLoginActivity target, View source) {
    this.target = target;

    View view;
    // These first five are display-only: they are looked up and cast, and never given a listener.
    target.loginImgs = Utils.findRequiredViewAsType(source, R.id.login_imgs, "field 'loginImgs'", TextView.class);
    target.loginUser = Utils.findRequiredViewAsType(source, R.id.login_user, "field 'loginUser'", TextView.class);
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", TextView.class);
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    // findRequiredView throws when the id is absent. The string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taken as a plain View, so no class check is made, yet it still receives taps.
    view = Utils.findRequiredView(source, R.id.login_wire, "field 'loginWire' and method 'onViewClicked'");
    target.loginWire = view;
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields are bound for reading only, with nothing kept for unbind.
    target.loginEd = Utils.findRequiredViewAsType(source, R.id.login_ed, "field 'loginEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps here reach onViewClicked like every other listener in this class. What they trigger is
    // decided there.
    view = Utils.findRequiredView(source, R.id.get_verf, "field 'getVerf' and method 'onViewClicked'");
    target.getVerf = Utils.castView(view, R.id.get_verf, "field 'getVerf'", TextView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeDemoEd = Utils.findRequiredViewAsType(source, R.id.login_codeDemo_ed, "field 'loginCodeDemoEd'", EditText.class);
    // Kept as a View without a cast, like loginWire.
    target.loginWireCodeDemo = Utils.findRequiredView(source, R.id.login_wire_codeDemo, "field 'loginWireCodeDemo'");
    // chPws gets no listener here, unlike the forget-password binding, where the same id forwards
    // taps.
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.verf_login, "field 'verfLogin' and method 'onViewClicked'");
    target.verfLogin = Utils.castView(view, R.id.verf_login, "field 'verfLogin'", TextView.class);
    view2131298195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkbox gets only the field here, with no listener attached.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name keeps its underscore, so the activity's field must be named call_phone
    // exactly.
    view = Utils.findRequiredView(source, R.id.call_phone, "field 'call_phone' and method 'onViewClicked'");
    target.call_phone = Utils.castView(view, R.id.call_phone, "field 'call_phone'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loginRegister itself gets no listener. registLin, bound next, does.
    target.loginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'loginRegister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regist_lin, "field 'registLin' and method 'onViewClicked'");
    target.registLin = Utils.castView(view, R.id.regist_lin, "field 'registLin'", LinearLayout.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPLoginActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. Activity code that runs after unbind
    // must check them for null.
    target.loginImgs = null;
    target.loginUser = null;
    target.loginSum = null;
    target.loginImg = null;
    target.loginRequest = null;
    target.loginPolicy = null;
    target.loginWire = null;
    target.loginEd = null;
    target.loginEliminate = null;
    target.getVerf = null;
    target.loginCodeDemoEd = null;
    target.loginWireCodeDemo = null;
    target.chPws = null;
    target.verfLogin = null;
    target.loginForgetPassword = null;
    target.checkbox = null;
    target.loginProtocol = null;
    target.loginBtn = null;
    target.call_phone = null;
    target.loginRegister = null;
    target.registLin = null;

    // Detaching drops each listener's captured reference to the activity. The order matches the
    // constructor's.
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131298195.setOnClickListener(null);
    view2131298195 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
  }
}
