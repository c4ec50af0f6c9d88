/*
 * onTouchEvent turns finger movement into one of two things: a header that grows, or an upward
 * pull distance counted at the end of the list. The header's visible height is the height of an
 * inner FrameLayout, which is read and written through its layout params and animated on release.
 * The refreshing and loading flags block a second refresh or load until stopRefresh or
 * stopLoadMore clears them. Every touch event still reaches ExpandableListView, so the list
 * scrolls as usual.
 */
package io.dcloud.yuanpei.library.expand;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An ExpandableListView with pull-down refresh and, once enabled, load more at its end. Pulling
 * the top down far enough and letting go starts a refresh; pulling up at the end, or tapping the
 * footer, starts loading more. The listener is told of each, and stopRefresh / stopLoadMore end
 * them.
 */
public class XExpandableListView extends ExpandableListView {
    /**
     * Finger travel divided by this gives the header's growth: a 90 px drag opens the header by 50
     * px.
     */
    private static final float PULL_RATIO = 1.8f;

    private final FrameLayout header;
    private final TextView headerText;
    private final TextView footerText;
    /**
     * Height of the fully open header and the pull needed to start a refresh. It also sets the
     * footer's height, and half of it is the pull-up threshold.
     */
    private final int refreshHeight;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked; MOVE uses it to start tracking when it missed the
     * DOWN.
     */
    private float lastY = -1;
    /**
     * Upward travel in pixels, counted during one gesture while the last row is on screen.
     */
    private float pulledUp;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XExpandableListView(Context context) {
        this(context, null);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, on a screen with density 2.0 this is 120 px.
        refreshHeight = dp(60);

        // The list measures a header of height 0 as wrap_content, so the height that grows with
        // the pull is set on a container inside it.
        FrameLayout headerView = new FrameLayout(context);
        header = new FrameLayout(context);
        headerText = label(context);
        headerText.setText("下拉刷新");
        // The label has the full open height and is pinned to the container's bottom edge, so
        // while the container is shorter, only the label's lower part shows.
        header.addView(headerText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                refreshHeight, Gravity.BOTTOM));
        headerView.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added as not selectable, so the header row takes no clicks or selection.
        addHeaderView(headerView, null, false);

        footerText = label(context);
        footerText.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footerText.setText("查看更多");
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer stays hidden until setPullLoadEnable(true).
        addFooterView(footerText, null, false);
    }

    private TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    /** Shows the load-more footer and allows loading more. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the header closes. */
    public void stopRefresh() {
        // Acts only during an active refresh, so repeated calls do nothing.
        if (refreshing) {
            refreshing = false;
            headerText.setText("下拉刷新");
            animateHeaderTo(0);
        }
    }

    /** Ends a load: the footer offers more again. */
    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerText.setText("查看更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulledUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Also covers a MOVE whose DOWN never reached this view.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only at the top of the list and outside a refresh.
                // It responds only once it is already open or the finger moves down, so a plain
                // upward scroll at the top leaves it alone. Moving up shrinks it.
                if (getFirstVisiblePosition() == 0 && !refreshing
                        && (headerHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerHeight() + deltaY / PULL_RATIO));
                    headerText.setText(headerHeight() >= refreshHeight ? "松开刷新数据" : "下拉刷新");
                    // keep the header at the top while it is pulled
                    setSelection(0);
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // getCount includes the header and footer rows, so the branch above runs when
                    // the footer row is on screen. deltaY is negative there, so subtracting it
                    // adds the upward distance.
                    pulledUp -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // An open header wins over a pull-up. Releasing at or past refreshHeight starts a
                // refresh and leaves the header open at exactly refreshHeight; a shorter pull, or
                // having no listener, closes it.
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() >= refreshHeight && listener != null) {
                        refreshing = true;
                        headerText.setText("正在刷新...");
                        animateHeaderTo(refreshHeight);
                        listener.onRefresh();
                    } else {
                        animateHeaderTo(0);
                    }
                } else if (pulledUp > refreshHeight / 2f) {
                    // Reached when more than half of refreshHeight was pulled up: with
                    // refreshHeight at 120 px, 61 px of upward travel is enough.
                    startLoadMore();
                }
                pulledUp = 0;
                break;
            default:
                break;
        }
        // Every event still goes to the list, so scrolling and flinging work alongside the pull
        // handling.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Ignored when load more is off, a load is running or no listener is set; loading stays
        // true until stopLoadMore.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Negative heights are clamped to 0, so pushing back up past closed leaves the header
        // shut.
        header.getLayoutParams().height = Math.max(height, 0);
        header.requestLayout();
    }

    private void animateHeaderTo(int height) {
        // Starts from the current height, so a release mid-pull animates from wherever the finger
        // left the header, over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(headerHeight(), height);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 60 dp at density 1.5 gives 90.5, stored as 90.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
