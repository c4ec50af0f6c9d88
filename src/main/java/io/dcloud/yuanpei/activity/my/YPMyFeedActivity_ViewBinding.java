/*
 * Binds the feedback form's views into fields of YPMyFeedActivity and routes clicks to its single
 * onViewClicked handler. Clicks on the back button, the toolbar's right text, the five category
 * options and the submit button all arrive there. The constructor does all the lookups at once,
 * and unbind reverses them. Each instance supports one bind followed by one unbind; a second
 * unbind throws. The activity's bound fields are valid only between these two calls.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPMyFeedActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set to null by unbind, and that null marks the binding as
   * already cleared.
   */
  private YPMyFeedActivity target;

  /**
   * These View references are kept only so unbind can detach the click listeners after the
   * activity's fields have been nulled.
   */
  private View imBackView;

  private View toolbarRightTestView;

  private View productRecommendationsView;

  private View studyRecommendationsView;

  private View systemBugView;

  private View complaintView;

  private View otherView;

  private View submitView;

  public YPMyFeedActivity_ViewBinding(YPMyFeedActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // the content view must already be set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public YPMyFeedActivity_ViewBinding(final YPMyFeedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent from the layout, so a renamed or removed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before assigning it, and
    // fails with the field name if it is not.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onViewClicked, which must tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // because unbind has no listener to remove from them.
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
    target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    toolbarRightTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_recommendations, "field 'productRecommendations' and method 'onViewClicked'");
    target.productRecommendations = Utils.castView(view, R.id.product_recommendations, "field 'productRecommendations'", TextView.class);
    productRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_recommendations, "field 'studyRecommendations' and method 'onViewClicked'");
    target.studyRecommendations = Utils.castView(view, R.id.study_recommendations, "field 'studyRecommendations'", TextView.class);
    studyRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_bug, "field 'systemBug' and method 'onViewClicked'");
    target.systemBug = Utils.castView(view, R.id.system_bug, "field 'systemBug'", TextView.class);
    systemBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", TextView.class);
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'other' and method 'onViewClicked'");
    target.other = Utils.castView(view, R.id.other, "field 'other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description text and photo list take no clicks; the activity reads them through its own
    // fields.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local, checking it, then nulling the field makes unbind single-use: a second
    // call sees null and throws.
    YPMyFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbind, and makes them
    // null for any code that runs later.
    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.productRecommendations = null;
    target.studyRecommendations = null;
    target.systemBug = null;
    target.complaint = null;
    target.other = null;
    target.desc = null;
    target.photoRecy = null;
    target.submit = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping the activity reachable.
    imBackView.setOnClickListener(null);
    imBackView = null;
    toolbarRightTestView.setOnClickListener(null);
    toolbarRightTestView = null;
    productRecommendationsView.setOnClickListener(null);
    productRecommendationsView = null;
    studyRecommendationsView.setOnClickListener(null);
    studyRecommendationsView = null;
    systemBugView.setOnClickListener(null);
    systemBugView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
