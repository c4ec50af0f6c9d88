/*
 * Binds the views of YPEditAddressActivity by id and routes its clicks. The constructor looks up
 * each required view in the source root, casts it and stores it in the activity's field. For the
 * six ids that also carry onViewClicked, it keeps the view and installs a listener that forwards
 * the click. unbind reverses this only once: it nulls every field, detaches each listener and
 * forgets the target, so a second call throws.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.view.SettingItemView;

public class YPEditAddressActivity_ViewBinding implements Unbinder {
  private YPEditAddressActivity target;

  /**
   * Views that hold click listeners are kept here so unbind can detach them.
   */
  private View imBackClick;
  private View rlSelectAddressClick;
  private View switchAddressClick;
  private View tvChooseLocaClick;
  private View toolbarRightTestClick;
  private View commitClick;

  /**
   * Uses the window's decor view as the root, so the activity's content layout must already be
   * set.
   */
  public YPEditAddressActivity_ViewBinding(YPEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPEditAddressActivity_ViewBinding(final YPEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackClick = view;
    // DebouncingOnClickListener drops further clicks until a re-enable task posted to the main
    // thread has run, which keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consignee_phone, "field 'consigneePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    rlSelectAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consigneeDetail = Utils.findRequiredViewAsType(source, R.id.consignee_detail, "field 'consigneeDetail'", TextView.class);
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
    target.defaults = Utils.findRequiredViewAsType(source, R.id.defaults, "field 'defaults'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_address, "field 'switchAddress' and method 'onViewClicked'");
    target.switchAddress = Utils.castView(view, R.id.switch_address, "field 'switchAddress'", Switch.class);
    switchAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_loca, "field 'tvChooseLoca' and method 'onViewClicked'");
    target.tvChooseLoca = Utils.castView(view, R.id.tv_choose_loca, "field 'tvChooseLoca'", SettingItemView.class);
    tvChooseLocaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consigneeAddress = Utils.findRequiredViewAsType(source, R.id.consignee_address, "field 'consigneeAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are looked up and cast in one step by findRequiredViewAsType.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    YPEditAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.consignee = null;
    target.consigneePhone = null;
    target.rlSelectAddress = null;
    target.consigneeDetail = null;
    target.edDetailAddress = null;
    target.defaults = null;
    target.switchAddress = null;
    target.tvChooseLoca = null;
    target.toolbarRightTest = null;
    target.consigneeAddress = null;
    target.commit = null;
    target.edName = null;
    target.edPhone = null;
    target.edAddress = null;

    // Listeners are removed so the views no longer reach the activity through the forwarding
    // callbacks.
    imBackClick.setOnClickListener(null);
    imBackClick = null;
    rlSelectAddressClick.setOnClickListener(null);
    rlSelectAddressClick = null;
    switchAddressClick.setOnClickListener(null);
    switchAddressClick = null;
    tvChooseLocaClick.setOnClickListener(null);
    tvChooseLocaClick = null;
    toolbarRightTestClick.setOnClickListener(null);
    toolbarRightTestClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;
  }
}
