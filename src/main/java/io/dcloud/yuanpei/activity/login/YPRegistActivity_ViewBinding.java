/*
 * Binds the registration screen's views to fields of a YPRegistActivity and sends clicks on seven
 * of them to its single onViewClicked(View) handler, then undoes all of it in unbind. The
 * constructor looks up every view under a root view, the window's decor view by default, and
 * assigns each one to the activity's field. For each clickable view it also keeps the view in a
 * private field and installs a debouncing click listener. unbind may be called at most once after
 * construction: it nulls the activity's fields and detaches the listeners through those private
 * fields, so the two lists must stay in step.
 */
package io.dcloud.yuanpei.activity.login;

import android.view.View;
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

public class YPRegistActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, which uses null here
   * to detect a second call.
   */
  private YPRegistActivity target;

  /**
   * Each of these seven View fields keeps one clickable view found in the constructor, so unbind
   * can remove its listener after the activity's own fields have been nulled.
   */
  private View view2131297385;

  private View view2131296772;

  private View view2131297342;

  private View view2131296775;

  private View view2131297077;

  private View view2131297063;

  private View view2131297032;

  /**
   * Searches the whole activity window, so the content view must already be set when this runs.
   */
  public YPRegistActivity_ViewBinding(YPRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below throws if the view is missing or has the wrong type, and the quoted text
   * names the field and handler for that error message; a failure part way through leaves the
   * earlier fields assigned.
   */
  public YPRegistActivity_ViewBinding(final YPRegistActivity target, View source) {
    this.target = target;

    View view;
    target.loginForgetPasswordLeftarrows = Utils.findRequiredViewAsType(source, R.id.login_forget_password_leftarrows, "field 'loginForgetPasswordLeftarrows'", ImageView.class);
    // Clickable views are fetched as plain View first and then cast, so the same object can be
    // stored both in the activity's typed field and in the private field used by unbind.
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view2131297385 = view;
    // The debouncing listener suppresses rapid repeat clicks; all seven clickable views share
    // onViewClicked, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_eliminate, "field 'loginEliminate' and method 'onViewClicked'");
    target.loginEliminate = Utils.castView(view, R.id.login_eliminate, "field 'loginEliminate'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCheckCode, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tvCheckCode, "field 'tvCheckCode'", TextView.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", TextView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode' and method 'onViewClicked'");
    target.loginCantGetVerificationCode = Utils.castView(view, R.id.login_cant_get_verification_code, "field 'loginCantGetVerificationCode'", TextView.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginRequest = Utils.findRequiredViewAsType(source, R.id.login_request, "field 'loginRequest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onViewClicked'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSum = Utils.findRequiredViewAsType(source, R.id.login_sum, "field 'loginSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_policy, "field 'loginPolicy' and method 'onViewClicked'");
    target.loginPolicy = Utils.castView(view, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields, their checkboxes and the last checkbox get no listener, so unbind only
    // nulls them.
    target.sureNewPws = Utils.findRequiredViewAsType(source, R.id.sure_new_pws, "field 'sureNewPws'", EditText.class);
    target.sureChPws = Utils.findRequiredViewAsType(source, R.id.sure_ch_pws, "field 'sureChPws'", CheckBox.class);
    target.newPws = Utils.findRequiredViewAsType(source, R.id.new_pws, "field 'newPws'", EditText.class);
    target.chPws = Utils.findRequiredViewAsType(source, R.id.ch_pws, "field 'chPws'", CheckBox.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Reading target once and nulling this.target before clearing anything makes a second unbind
    // throw instead of repeating the work.
    YPRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginForgetPasswordLeftarrows = null;
    target.rl = null;
    target.loginText = null;
    target.etAccount = null;
    target.loginEliminate = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.btSubmit = null;
    target.lin = null;
    target.loginCantGetVerificationCode = null;
    target.loginRequest = null;
    target.loginProtocol = null;
    target.loginSum = null;
    target.loginPolicy = null;
    target.sureNewPws = null;
    target.sureChPws = null;
    target.newPws = null;
    target.chPws = null;
    target.checkbox = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above; dropping the anonymous listeners also releases their reference to the activity.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
  }
}
