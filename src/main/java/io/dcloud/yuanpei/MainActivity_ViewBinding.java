/*
 * Looks up the phone view under a root, stores it in MainActivity.phone and clears it again in
 * unbind(). A missing or non-TextView phone id makes the constructor throw IllegalStateException.
 */
package io.dcloud.yuanpei;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's one view, and releases it in unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared first. A second call then finds null and
    // throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
  }
}
