/*
 * Connects YPDoRecodeActivity to its layout. Each bound field on the activity is looked up by
 * resource id under a root view and cast to its declared widget type. Eleven of those views also
 * get a click listener that forwards to the activity's single onViewClicked(View) handler. The
 * constructor must run after the activity's content view is set, because the lookups happen at
 * once and a missing id or a wrong type fails on the spot. The *ClickView fields keep the
 * clickable views so that unbind() can detach their listeners after it has nulled every activity
 * field, and unbind() may run only once per instance.
 */
package io.dcloud.yuanpei.activity.doexeces;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;

import io.dcloud.yuanpei.R;

public class YPDoRecodeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind() sets it to null, and that null is how a
     * second unbind() is detected.
     */
    private YPDoRecodeActivity target;

    /**
     * Views that received a click listener, held only so unbind() can remove the listener; the
     * activity's own field for the same view is cleared separately.
     */
    private View imBackClickView;
    private View allClickView;
    private View zhangjieClickView;
    private View linianClickView;
    private View moniClickView;
    private View datesClickView;
    private View linDayClickView;
    private View linWeekClickView;
    private View linMonthClickView;
    private View startClickView;
    private View retryClickView;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's content
     * are found. Calling this before the content view is set makes the required lookups fail.
     */
    public YPDoRecodeActivity_ViewBinding(YPDoRecodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required. findRequiredView throws IllegalStateException naming the
     * field when the id is absent, and castView throws when the view is not of the stated class. A
     * layout edit that drops or retypes one of these ids therefore crashes here rather than later.
     */
    public YPDoRecodeActivity_ViewBinding(final YPDoRecodeActivity target, View source) {
        this.target = target;

        // Reused holder for views that need both a field and a listener, so the same instance is
        // stored on the activity and in its *ClickView field.
        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
        imBackClickView = view;
        // DebouncingOnClickListener drops extra clicks until the main thread re-enables it, so a
        // fast double tap reaches onViewClicked only once. The handler receives the clicked view
        // and must tell the views apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType get a field only and no listener.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
        target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
        allClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhangjie, "field 'zhangjie' and method 'onViewClicked'");
        target.zhangjie = Utils.castView(view, R.id.zhangjie, "field 'zhangjie'", TextView.class);
        zhangjieClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linian, "field 'linian' and method 'onViewClicked'");
        target.linian = Utils.castView(view, R.id.linian, "field 'linian'", TextView.class);
        linianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moni, "field 'moni' and method 'onViewClicked'");
        target.moni = Utils.castView(view, R.id.moni, "field 'moni'", TextView.class);
        moniClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The day, week and month text views and dayView, weekView and monthView get no listener;
        // the listeners for that row go on linDay, linWeek and linMonth further down.
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.dayView = Utils.findRequiredView(source, R.id.day_view, "field 'dayView'");
        target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
        target.weekView = Utils.findRequiredView(source, R.id.week_view, "field 'weekView'");
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.monthView = Utils.findRequiredView(source, R.id.month_view, "field 'monthView'");
        view = Utils.findRequiredView(source, R.id.dates, "field 'dates' and method 'onViewClicked'");
        target.dates = Utils.castView(view, R.id.dates, "field 'dates'", LinearLayout.class);
        datesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
        // recyZhen is bound as a PullToRefreshRecyclerView, a type separate from the plain
        // RecyclerView bound just above, so each needs its own matching id and class in the
        // layout.
        target.recyZhen = Utils.findRequiredViewAsType(source, R.id.recy_zhen, "field 'recyZhen'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'");
        target.linDay = Utils.castView(view, R.id.lin_day, "field 'linDay'", LinearLayout.class);
        linDayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'");
        target.linWeek = Utils.castView(view, R.id.lin_week, "field 'linWeek'", LinearLayout.class);
        linWeekClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'");
        target.linMonth = Utils.castView(view, R.id.lin_month, "field 'linMonth'", LinearLayout.class);
        linMonthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTi = Utils.findRequiredViewAsType(source, R.id.text_ti, "field 'textTi'", TextView.class);
        target.linJi = Utils.findRequiredViewAsType(source, R.id.lin_ji, "field 'linJi'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
        target.start = Utils.castView(view, R.id.start, "field 'start'", TextView.class);
        startClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linKong = Utils.findRequiredViewAsType(source, R.id.lin_kong, "field 'linKong'", LinearLayout.class);
        target.linDo = Utils.findRequiredViewAsType(source, R.id.lin_do, "field 'linDo'", RelativeLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        // retry forwards to the same onViewClicked as the filter and navigation views; the
        // handler's id check decides what a tap does.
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
        target.linRecode = Utils.findRequiredViewAsType(source, R.id.lin_recode, "field 'linRecode'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YPDoRecodeActivity target = this.target;
        // Guards against a double unbind. The *ClickView fields are also null after the first
        // call, so carrying on would fail at setOnClickListener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call hits the guard above.
        this.target = null;

        // From here on, activity code that touches these fields, such as a late callback, sees
        // null.
        target.imBack = null;
        target.toolbarTitle = null;
        target.all = null;
        target.zhangjie = null;
        target.linian = null;
        target.moni = null;
        target.day = null;
        target.dayView = null;
        target.week = null;
        target.weekView = null;
        target.month = null;
        target.monthView = null;
        target.dates = null;
        target.text = null;
        target.recyclerView = null;
        target.request = null;
        target.recyZhen = null;
        target.linDay = null;
        target.linWeek = null;
        target.linMonth = null;
        target.textTi = null;
        target.linJi = null;
        target.img = null;
        target.shoucang = null;
        target.start = null;
        target.linKong = null;
        target.linDo = null;
        target.scroll = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;
        target.linRecode = null;

        // Removing the listener breaks the reference from each view to its anonymous listener,
        // which holds the captured target activity.
        imBackClickView.setOnClickListener(null);
        imBackClickView = null;
        allClickView.setOnClickListener(null);
        allClickView = null;
        zhangjieClickView.setOnClickListener(null);
        zhangjieClickView = null;
        linianClickView.setOnClickListener(null);
        linianClickView = null;
        moniClickView.setOnClickListener(null);
        moniClickView = null;
        datesClickView.setOnClickListener(null);
        datesClickView = null;
        linDayClickView.setOnClickListener(null);
        linDayClickView = null;
        linWeekClickView.setOnClickListener(null);
        linWeekClickView = null;
        linMonthClickView.setOnClickListener(null);
        linMonthClickView = null;
        startClickView.setOnClickListener(null);
        startClickView = null;
        retryClickView.setOnClickListener(null);
        retryClickView = null;
    }
}
