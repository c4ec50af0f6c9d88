/*
 * Binds the two tab TextViews, the tab row and the rank_main container of YPPlaybackFragment, and
 * sends taps on either tab to onViewClicked through debouncing listeners. Both tab views are kept
 * in fields so unbind can detach their listeners after nulling the bound fields. A second unbind
 * throws IllegalStateException.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPPlaybackFragment_ViewBinding implements Unbinder {
  private YPPlaybackFragment target;

  /**
   * The tv_zhaosheng view, kept so unbind can remove its listener.
   */
  private View view2131298176;

  /**
   * The tv_xiaozu view, kept so unbind can remove its listener.
   */
  private View view2131298173;

  @UiThread
  public YPPlaybackFragment_ViewBinding(final YPPlaybackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tvZhaosheng' and method 'onViewClicked'");
    target.tvZhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tvZhaosheng'", TextView.class);
    view2131298176 = view;
    // Debouncing drops rapid repeat taps, so one quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tvXiaozu' and method 'onViewClicked'");
    target.tvXiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tvXiaozu'", TextView.class);
    view2131298173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reTab = Utils.findRequiredViewAsType(source, R.id.re_tab, "field 'reTab'", RelativeLayout.class);
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPlaybackFragment target = this.target;
    // The target is nulled just below, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhaosheng = null;
    target.tvXiaozu = null;
    target.reTab = null;
    target.rankMain = null;

    // The listeners are detached, and the views then no longer reference the fragment through
    // them.
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
    view2131298173.setOnClickListener(null);
    view2131298173 = null;
  }
}
