/*
 * Connects JiangDownActivity's view fields to the views in its layout and routes eight of them to
 * onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the whole
 * window; the two-argument one looks up each id under source and fails when an id is missing or
 * has the wrong view type. Each clickable view is also kept in a field of this class so that
 * unbind can remove its listener. unbind may run only once: it nulls the activity's fields, then
 * detaches and drops the kept views.
 */
package io.dcloud.yuanpei.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;

/**
 * Holds the activity until unbind, which also serves as the guard against a second unbind.
 */
public class JiangDownActivity_ViewBinding implements Unbinder {
    private JiangDownActivity target;
    /**
     * These eight fields are kept only so unbind can detach listeners after it has already nulled
     * the matching fields on the activity.
     */
    private View imBackView;
    private View toolbarRightTestView;
    private View isSelectView;
    private View deleteView;
    private View reXiaView;
    private View allView;
    private View reDeleteView;
    private View cheLinView;

    public JiangDownActivity_ViewBinding(JiangDownActivity target) {
        // Uses the window's decor view, so any view anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public JiangDownActivity_ViewBinding(final JiangDownActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the IllegalStateException that Butterknife throws when
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        // castView throws when the view is not a RelativeLayout, so a layout change of type shows
        // up at binding time.
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another; the click
        // then reaches onViewClicked, which switches on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        toolbarRightTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.completeRecy = Utils.findRequiredViewAsType(source, R.id.complete_recy, "field 'completeRecy'", RecyclerView.class);
        // CompoundButton toggles its checked state before calling the click listener, and
        // onViewClicked does nothing more for is_select.
        view = Utils.findRequiredView(source, R.id.is_select, "field 'isSelect' and method 'onViewClicked'");
        target.isSelect = Utils.castView(view, R.id.is_select, "field 'isSelect'", CheckBox.class);
        isSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id num is bound to the field numText.
        target.numText = Utils.findRequiredViewAsType(source, R.id.num, "field 'numText'", TextView.class);
        target.xiaNum = Utils.findRequiredViewAsType(source, R.id.xia_num, "field 'xiaNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_xia, "field 'reXia' and method 'onViewClicked'");
        target.reXia = Utils.castView(view, R.id.re_xia, "field 'reXia'", RelativeLayout.class);
        reXiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // onViewClicked has no branch for re_delete, so a click on the bar outside its delete text
        // changes nothing.
        view = Utils.findRequiredView(source, R.id.re_delete, "field 'reDelete' and method 'onViewClicked'");
        target.reDelete = Utils.castView(view, R.id.re_delete, "field 'reDelete'", RelativeLayout.class);
        reDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The che_lin row carries the select-all toggle in onViewClicked.
        view = Utils.findRequiredView(source, R.id.che_lin, "field 'cheLin' and method 'onViewClicked'");
        target.cheLin = Utils.castView(view, R.id.che_lin, "field 'cheLin'", LinearLayout.class);
        cheLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JiangDownActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.completeRecy = null;
        target.isSelect = null;
        target.delete = null;
        target.numText = null;
        target.xiaNum = null;
        target.reXia = null;
        target.all = null;
        target.reDelete = null;
        target.cheLin = null;

        // Removing the listeners stops the views from holding anonymous classes that refer to the
        // activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        toolbarRightTestView.setOnClickListener(null);
        toolbarRightTestView = null;
        isSelectView.setOnClickListener(null);
        isSelectView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        reXiaView.setOnClickListener(null);
        reXiaView = null;
        allView.setOnClickListener(null);
        allView = null;
        reDeleteView.setOnClickListener(null);
        reDeleteView = null;
        cheLinView.setOnClickListener(null);
        cheLinView = null;
    }
}
