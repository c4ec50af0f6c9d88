/*
 * Binds YPMyCollActivity's two tab labels, its fragment container and its back icon from the
 * layout. Clicks on the tabs and the back icon go to onViewClicked, and rankMain gets no listener.
 * The constructor fails if any of the four views is missing or has the wrong type. unbind clears
 * the four fields and the three listeners and throws if it is called a second time.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPMyCollActivity_ViewBinding implements Unbinder {
  private YPMyCollActivity target;

  private View tvZhaoshengView;

  private View tvXiaozuView;

  private View ivBackView;

  public YPMyCollActivity_ViewBinding(YPMyCollActivity target) {
    // The decor view is the lookup root, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public YPMyCollActivity_ViewBinding(final YPMyCollActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_zhaosheng, "field 'tv_zhaosheng' and method 'onViewClicked'");
    target.tv_zhaosheng = Utils.castView(view, R.id.tv_zhaosheng, "field 'tv_zhaosheng'", TextView.class);
    tvZhaoshengView = view;
    // Each tap goes through a debouncing listener, so rapid repeats are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaozu, "field 'tv_xiaozu' and method 'onViewClicked'");
    target.tv_xiaozu = Utils.castView(view, R.id.tv_xiaozu, "field 'tv_xiaozu'", TextView.class);
    tvXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rankMain = Utils.findRequiredViewAsType(source, R.id.rank_main, "field 'rankMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPMyCollActivity target = this.target;
    // target is cleared just below, so a repeated unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhaosheng = null;
    target.tv_xiaozu = null;
    target.rankMain = null;
    target.ivBack = null;

    // Detaching the listeners drops the reference to the activity that they captured.
    tvZhaoshengView.setOnClickListener(null);
    tvZhaoshengView = null;
    tvXiaozuView.setOnClickListener(null);
    tvXiaozuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
