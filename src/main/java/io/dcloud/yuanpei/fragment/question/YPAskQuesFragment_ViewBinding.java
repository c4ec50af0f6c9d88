/*
 * Wires YPAskQuesFragment to the views of its layout. Ten fields are filled by id, and six of
 * those views get a click listener that forwards to the same onViewClicked, so that method must
 * tell the source apart by the view it receives. Each clickable view is also kept in a field of
 * its own here. That lets unbind() detach the listeners after the fragment's fields are already
 * null. Binding happens once, in the constructor.
 */
package io.dcloud.yuanpei.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Binds YPAskQuesFragment's views and its six click targets, and releases them in unbind().
 */
public class YPAskQuesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the sign that the bindings are already cleared.
   */
  private YPAskQuesFragment target;

  private View viewLinTitle;

  private View viewLinQuesType;

  private View viewSubmit;

  private View viewLinType;

  private View viewProjectType;

  private View viewLinContent;

  public YPAskQuesFragment_ViewBinding(final YPAskQuesFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same instance can be
    // cast into the field, stored for unbind and given its listener.
    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_title, "field 'linTitle' and method 'onViewClicked'");
    // castView checks the found view against the field's type. The description string names the
    // field and handler in the failure message.
    target.linTitle = Utils.castView(view, R.id.lin_title, "field 'linTitle'", LinearLayout.class);
    viewLinTitle = view;
    // Every listener is debounced, so a fast double tap on a target such as submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ques_type, "field 'linQuesType' and method 'onViewClicked'");
    target.linQuesType = Utils.castView(view, R.id.lin_ques_type, "field 'linQuesType'", RelativeLayout.class);
    viewLinQuesType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // photoRecy and questionType are bound without a click handler.
    target.photoRecy = Utils.findRequiredViewAsType(source, R.id.photo_recy, "field 'photoRecy'", RecyclerView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_type, "field 'linType' and method 'onViewClicked'");
    target.linType = Utils.castView(view, R.id.lin_type, "field 'linType'", RelativeLayout.class);
    viewLinType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
    target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", TextView.class);
    viewProjectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_content, "field 'linContent' and method 'onViewClicked'");
    target.linContent = Utils.castView(view, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    viewLinContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YPAskQuesFragment target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners after, through the stored views, because the target's
    // own references are gone by then.
    target.edTitle = null;
    target.edDesc = null;
    target.linTitle = null;
    target.linQuesType = null;
    target.submit = null;
    target.photoRecy = null;
    target.questionType = null;
    target.linType = null;
    target.projectType = null;
    target.linContent = null;

    viewLinTitle.setOnClickListener(null);
    viewLinTitle = null;
    viewLinQuesType.setOnClickListener(null);
    viewLinQuesType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLinType.setOnClickListener(null);
    viewLinType = null;
    viewProjectType.setOnClickListener(null);
    viewProjectType = null;
    viewLinContent.setOnClickListener(null);
    viewLinContent = null;
  }
}
