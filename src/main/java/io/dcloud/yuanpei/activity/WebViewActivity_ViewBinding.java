/*
 * Finds WebViewActivity's four views under a root, stores them in its fields, and sends back taps
 * to onViewClicked. unbind() clears the fields and the listener. Calling it twice throws
 * IllegalStateException, because the first call nulls target.
 */
package io.dcloud.yuanpei.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds WebViewActivity's views and its back button, and releases them in unbind().
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewImBack;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // onViewClicked calls finish(), and WebViewActivity's finish() sets the result for types 1 and
    // 2 before closing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up even when initD later hides the WebView and shows tvContent, so the layout must
    // contain both.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.tvContent = null;
    target.webView = null;

    viewImBack.setOnClickListener(null);
    // Cleared so the binding itself no longer holds the view.
    viewImBack = null;
  }
}
