/*
 * Binds the views of PaperIntroduceActivity by id through ButterKnife and routes clicks on the
 * back, start and retry views to its onViewClicked(View). The constructor fills every annotated
 * field of the target. unbind() clears those fields and detaches the three listeners, and the
 * activity's null checks in onScuess and onFaile rely on that clearing.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.yuanpei.R;

public class PaperIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the binding as cleared.
   */
  private PaperIntroduceActivity target;

  /**
   * The clickable views are kept so that unbind() can remove their listeners.
   */
  private View imBackView;
  private View dataTextPaperBtnView;
  private View retryView;

  public PaperIntroduceActivity_ViewBinding(PaperIntroduceActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PaperIntroduceActivity_ViewBinding(final PaperIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, so every bound id must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    imBackView = view;
    // Each clickable view forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and fails on a mismatch.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataTestPaperImg = Utils.findRequiredViewAsType(source, R.id.data_test_paper_img, "field 'dataTestPaperImg'", ImageView.class);
    target.dataTextPaperText = Utils.findRequiredViewAsType(source, R.id.data_text_paper_text, "field 'dataTextPaperText'", TextView.class);
    target.dataTestPaperItemTitle = Utils.findRequiredViewAsType(source, R.id.data_test_paper_item_title, "field 'dataTestPaperItemTitle'", TextView.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    dataTextPaperBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaperIntroduceActivity target = this.target;
    // A second call to unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed, so any callback after this point sees
    // null views.
    target.imBack = null;
    target.toolbarTitle = null;
    target.dataTestPaperImg = null;
    target.dataTextPaperText = null;
    target.dataTestPaperItemTitle = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // their anonymous listeners.
    imBackView.setOnClickListener(null);
    imBackView = null;
    dataTextPaperBtnView.setOnClickListener(null);
    dataTextPaperBtnView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
