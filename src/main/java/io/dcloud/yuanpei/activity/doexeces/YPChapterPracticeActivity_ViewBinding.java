/*
 * Butter Knife binding for YPChapterPracticeActivity. The constructor finds each bound view by id,
 * casts it and stores it in the activity's field. For the back, submit and retry views it also
 * installs a listener that forwards to onViewClicked. Those three views are kept in their own
 * fields so unbind can detach their listeners after nulling every activity field, and a second
 * unbind throws.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

public class YPChapterPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private YPChapterPracticeActivity target;

  /**
   * Kept only so unbind can remove the back view's listener; the next two fields do the same for
   * submit and retry.
   */
  private View view7f0902f9;

  private View view7f090659;

  private View view7f090596;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole window.
   */
  public YPChapterPracticeActivity_ViewBinding(YPChapterPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YPChapterPracticeActivity_ViewBinding(final YPChapterPracticeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // The cast result goes into the activity field, while the uncast view is kept for attaching
    // and later removing the listener.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f0902f9 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked, which
    // also applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.typeRe = Utils.findRequiredViewAsType(source, R.id.type_re, "field 'typeRe'", RecyclerView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linQues = Utils.findRequiredViewAsType(source, R.id.lin_ques, "field 'linQues'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YPChapterPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.type = null;
    target.status = null;
    target.submit = null;
    target.recycleview = null;
    target.typeRe = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linQues = null;

    // Removing the listeners stops the views from still holding the activity through the anonymous
    // listeners.
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
  }
}
