/*
 * Finds YPMyUpdatePwsActivity's views in a given tree, casts them and stores them in its fields.
 * Clicks on the back button, the get-code text and the submit button all go to the one
 * onViewClicked, which tells them apart by view id. unbind() nulls every field and removes the
 * three listeners, and it may run only once, because a second call throws.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPMyUpdatePwsActivity's views and its three clicks, and releases them in unbind().
 */
public class YPMyUpdatePwsActivity_ViewBinding implements Unbinder {
  private YPMyUpdatePwsActivity target;

  private View viewImBack;

  private View viewTvGetCode;

  private View viewBtSubmit;

  public YPMyUpdatePwsActivity_ViewBinding(YPMyUpdatePwsActivity target) {
    // This searches the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YPMyUpdatePwsActivity_ViewBinding(final YPMyUpdatePwsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, carrying this description, when the id is
    // missing from the tree. castView throws the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // The debouncing listener ignores a tap that comes before the main thread re-enables clicks,
    // so a fast double tap on any of the three runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The local view is reused for each clickable view, so each one is also kept in its own field
    // for unbind to reach later.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewPws = Utils.findRequiredViewAsType(source, R.id.et_new_pws, "field 'etNewPws'", EditText.class);
    target.etSurePws = Utils.findRequiredViewAsType(source, R.id.et_sure_pws, "field 'etSurePws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPMyUpdatePwsActivity target = this.target;
    // target is null only after unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etNewPws = null;
    target.etSurePws = null;
    target.btSubmit = null;

    // Removing each listener drops the reference from the view back to the activity.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
