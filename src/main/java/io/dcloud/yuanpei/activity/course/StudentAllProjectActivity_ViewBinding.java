/*
 * Binds the StudentAllProjectActivity views to the activity's fields and sends clicks on im_back
 * to its no-argument onViewClicked, which closes the activity. The constructor finds and casts
 * each required view under the root. It keeps only the back view in a field, so unbind can remove
 * that view's listener. The one-argument form uses the window's decor view as the root. unbind
 * clears the fields and the listener, and throws IllegalStateException if it is called twice.
 */
package io.dcloud.yuanpei.activity.course;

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

public class StudentAllProjectActivity_ViewBinding implements Unbinder {
    private StudentAllProjectActivity target;

    /**
     * Holds the im_back view, the only view given a listener here, until unbind.
     */
    private View view7f0902f9;

    public StudentAllProjectActivity_ViewBinding(StudentAllProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentAllProjectActivity_ViewBinding(final StudentAllProjectActivity target, View source) {
        this.target = target;

        View view;
        // mDong is filled here, and initV assigns it again with findViewById on the same id.
        target.mDong = Utils.findRequiredViewAsType(source, R.id.dong, "field 'mDong'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed on, because this activity's onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StudentAllProjectActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDong = null;
        target.mRecyclerView = null;
        target.imBack = null;
        target.toolbarTitle = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Removing the listener drops its reference to the activity through target.
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
    }
}
