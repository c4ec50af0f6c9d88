/*
 * Connects PhotoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity, and unbind later reverses all of it. The image and back views are also kept here so
 * their click listeners can be removed on unbind.
 */
package io.dcloud.yuanpei.activity.bank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import io.dcloud.yuanpei.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View photoviewView;

  private View imBackView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the activity's
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoview, "field 'photoview' and method 'onViewClicked'");
    target.photoview = Utils.castView(view, R.id.photoview, "field 'photoview'", PhotoView.class);
    photoviewView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to onViewClicked,
    // which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // A second unbind throws instead of silently running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
    target.imBack = null;
    target.toolbarTitle = null;

    photoviewView.setOnClickListener(null);
    photoviewView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
