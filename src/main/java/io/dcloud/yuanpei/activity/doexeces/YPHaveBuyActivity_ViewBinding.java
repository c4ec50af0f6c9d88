/*
 * Attaches YPHaveBuyActivity's nine annotated fields to views found by id under a root view, and
 * routes clicks on im_back and retry to the activity's onViewClicked. The lookups throw during
 * construction if an id is missing or has the wrong widget type. unbind() nulls those fields and
 * detaches both listeners, and it may run only once.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

public class YPHaveBuyActivity_ViewBinding implements Unbinder {
    private YPHaveBuyActivity target;

    private View imBackClickView;
    private View retryClickView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set.
     */
    public YPHaveBuyActivity_ViewBinding(YPHaveBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YPHaveBuyActivity_ViewBinding(final YPHaveBuyActivity target, View source) {
        this.target = target;

        View view;
        target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackClickView = view;
        // The debouncing listener lets a quick double tap on back or retry reach onViewClicked
        // only once, so a double tap on retry does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        retryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
        target.floow = Utils.findRequiredViewAsType(source, R.id.floow, "field 'floow'", MultiLineChooseLayout.class);
    }

    @Override
    public void unbind() {
        YPHaveBuyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDong = null;
        target.imBack = null;
        target.toolbarTitle = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.floow = null;

        imBackClickView.setOnClickListener(null);
        imBackClickView = null;
        retryClickView.setOnClickListener(null);
        retryClickView = null;
    }
}
