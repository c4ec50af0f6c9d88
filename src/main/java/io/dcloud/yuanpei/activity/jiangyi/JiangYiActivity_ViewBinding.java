/*
 * Binds JiangYiActivity's view fields to their layout ids and sends clicks on the back button to
 * onViewClicked, then clears the fields in unbind. Only im_back gets a listener, so imBackView is
 * the only view this class keeps. Every lookup fails when an id is missing or has an unexpected
 * view type.
 */
package io.dcloud.yuanpei.activity.jiangyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.dcloud.yuanpei.R;

public class JiangYiActivity_ViewBinding implements Unbinder {
    private JiangYiActivity target;
    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View imBackView;

    public JiangYiActivity_ViewBinding(JiangYiActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public JiangYiActivity_ViewBinding(final JiangYiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This onViewClicked takes no argument and finishes the activity.
                target.onViewClicked();
            }
        });
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        // The id re is bound to the field recyclerView as a SwipeRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re, "field 'recyclerView'", SwipeRecyclerView.class);
        target.swipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipeContent'", SwipeRefreshLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
    }

    @Override
    public void unbind() {
        JiangYiActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.recyclerView = null;
        target.swipeContent = null;
        target.img = null;
        target.shoucang = null;

        // Detaching the listener stops the view from holding a reference to the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
    }
}
