/*
 * Binds the views of the DownloadCourseListActivity layout onto the activity's fields and sends
 * clicks on five of them to its onViewClicked(View). Then unbind undoes all of it. The
 * two-argument constructor does the work: it looks up each required view under the given root and
 * casts it to the field's type. For each clickable view it also keeps a reference in a private
 * field, so unbind can detach that view's listener. The one-argument constructor uses the activity
 * window's decor view as the root, so the content view must already be set or the required lookups
 * fail. unbind works once; a second call throws IllegalStateException.
 */
package io.dcloud.yuanpei.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class DownloadCourseListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private DownloadCourseListActivity target;

    /**
     * These five fields keep the clickable views found in the constructor. Until unbind, they are
     * only assigned and never read; unbind uses them to remove the listeners.
     */
    private View view7f0902f9;
    private View view7f0906b9;
    private View view7f090141;
    private View view7f090140;
    private View view7f090097;

    public DownloadCourseListActivity_ViewBinding(DownloadCourseListActivity target) {
        // Using the decor view as the root means the lookups search the activity's whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadCourseListActivity_ViewBinding(final DownloadCourseListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in that error. castView then checks that the view has the field's type.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        view7f0902f9 = view;
        // The debouncing listener ignores a click that follows another in quick succession. It
        // passes the clicked view on, so onViewClicked(View) can tell the five sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only fill a field are found and cast in one step and need no stored
        // reference, because unbind only has to clear the field.
        target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
        target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_test, "field 'toolbarRightTest' and method 'onViewClicked'");
        target.toolbarRightTest = Utils.castView(view, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
        view7f0906b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectCourseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_list_recycler_view, "field 'collectCourseListRecyclerView'", RecyclerView.class);
        target.collectCourseListFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_list_foot, "field 'collectCourseListFoot'", ClassicsFooter.class);
        target.collectCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_list_refreshLayout, "field 'collectCourseListRefreshLayout'", SmartRefreshLayout.class);
        target.collectCourseListFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_list_fragment, "field 'collectCourseListFragment'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText' and method 'onViewClicked'");
        target.collectCourseListRlText = Utils.castView(view, R.id.collect_course_list_rl_text, "field 'collectCourseListRlText'", TextView.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext' and method 'onViewClicked'");
        target.collectCourseListRlAlltext = Utils.castView(view, R.id.collect_course_list_rl_alltext, "field 'collectCourseListRlAlltext'", TextView.class);
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.collectCourseListRl = Utils.findRequiredViewAsType(source, R.id.collect_course_list_rl, "field 'collectCourseListRl'", RelativeLayout.class);
        target.alreadyDownloadImg = Utils.findRequiredViewAsType(source, R.id.already_download_img, "field 'alreadyDownloadImg'", ImageView.class);
        target.alreadyDownloadEmptyText = Utils.findRequiredViewAsType(source, R.id.already_download_empty_text, "field 'alreadyDownloadEmptyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn' and method 'onViewClicked'");
        target.alreadyDownloadEmptyBtn = Utils.castView(view, R.id.already_download_empty_btn, "field 'alreadyDownloadEmptyBtn'", TextView.class);
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.alreadyDownloadRl = Utils.findRequiredViewAsType(source, R.id.already_download_rl, "field 'alreadyDownloadRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadCourseListActivity target = this.target;
        // Clearing target first is what makes any later unbind reach this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removes the activity's references to every bound view once the binding is released.
        target.imBack = null;
        target.index = null;
        target.toolbarTitles = null;
        target.toolbarTitle = null;
        target.toolbarRightTest = null;
        target.collectCourseListRecyclerView = null;
        target.collectCourseListFoot = null;
        target.collectCourseListRefreshLayout = null;
        target.collectCourseListFragment = null;
        target.collectCourseListRlText = null;
        target.collectCourseListRlAlltext = null;
        target.collectCourseListRl = null;
        target.alreadyDownloadImg = null;
        target.alreadyDownloadEmptyText = null;
        target.alreadyDownloadEmptyBtn = null;
        target.alreadyDownloadRl = null;

        // Each stored view loses its listener, which referred to the activity through target, and
        // then the reference is dropped.
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f0906b9.setOnClickListener(null);
        view7f0906b9 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
    }
}
