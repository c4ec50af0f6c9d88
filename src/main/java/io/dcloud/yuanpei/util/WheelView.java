/*
 * Builds one TextView per category name, plus blank padding rows, inside a single vertical
 * LinearLayout that the ScrollView scrolls. When the finger lifts, a delayed task polls the scroll
 * position every 50 ms until it stops changing, then snaps to the nearest row, sets selectedIndex
 * and calls the listener. Every scroll change recolours the row under the middle band, and
 * dispatchDraw draws the band's two lines. itemHeight is measured once, from the first row
 * created, and all position maths divides by it.
 */
package io.dcloud.yuanpei.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.yuanpei.bean.mine.GetConfigReq;

/**
 * A vertical wheel of category names. offset blank rows pad the top and the bottom, so the wheel
 * shows offset * 2 + 1 rows and the middle one is the selection; after a fling it settles on the
 * nearest row. The selected index counts the padding rows, so list position = index - offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = 0xFF0288CE;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private final LinearLayout views;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Starts at 1 to match the default offset of 1, which points at the first real item.
     */
    private int selectedIndex = 1;
    /**
     * Zero until the first row is created; the scroll handlers return early while it is zero.
     */
    private int itemHeight;
    /**
     * Scroll position seen by the settle task on its last run, compared with the current one to
     * detect movement.
     */
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // A change since the previous check, 50 ms earlier, means the fling is still running.
            if (initialY != getScrollY()) {
                // still moving: look again shortly
                initialY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // With itemHeight 100 and offset 1, stopping at y 260 gives divided 2 and remainder 60
            // > 50, so index 4 and a scroll to 300; stopping at y 230 gives index 3 and a scroll
            // back to 200.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                selectedIndex = divided + offset + 1;
                // The listener is called at once with the target index, before the snap animation
                // finishes.
                smoothScrollTo(0, initialY - remainder + itemHeight);
                onSelectedCallBack();
            } else {
                selectedIndex = divided + offset;
                smoothScrollTo(0, initialY - remainder);
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds a single child, so every row goes into this one layout.
        addView(views);
        linePaint.setColor(Color.parseColor("#83CDE6"));
        linePaint.setStrokeWidth(dp(1));
    }

    /** Blank rows above and below the items; set it before setItems. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<GetConfigReq.DatasBean> list) {
        items.clear();
        // Only category names are kept; a null list throws here.
        for (GetConfigReq.DatasBean bean : list) {
            items.add(bean.getCategoryName());
        }
        // Each pass adds one blank at each end, so offset 2 and items A, B give "", "", A, B, "",
        // "".
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        // All rows are rebuilt, but itemHeight keeps the value measured the first time.
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        int rows = offset * 2 + 1;
        // A view built in code that has no layout params yet keeps its height unchanged.
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * rows;
        }
        // Colours the row under the band for the current scroll position at once, before any
        // scroll event.
        refreshItemView(getScrollY());
    }

    /** Scrolls to the item at list position (without the padding rows). */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p + offset;
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling to p * itemHeight puts padded index p + offset in the middle row, e.g.
                // position 2 with height 100 scrolls to y 200; the listener is not called on this
                // path.
                smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    /** The selected row, counting the offset padding rows above the first item. */
    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dp(15);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured, without size limits, and its height is used for every
        // row; the floor of 1 keeps the divisions elsewhere from dividing by zero.
        if (itemHeight == 0) {
            tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            itemHeight = Math.max(tv.getMeasuredHeight(), 1);
        }
        return tv;
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same nearest-row rounding as the settle task: y 260 with height 100 and offset 1 gives
        // 3, raised to 4.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Every row is recoloured each time, so the previously selected row goes back to grey.
            tv.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void onSelectedCallBack() {
        // Indexes outside the padded list are dropped instead of being reported.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical scroll position, so the highlight follows the finger and the fling
        // frame by frame.
        refreshItemView(t);
    }

    @Override
    public void fling(int velocityY) {
        // a third of the speed, so a flick moves a few rows rather than the whole list
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            // Only a finger lift starts the settle task, which then keeps polling until the
            // scrolling stops.
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // two lines around the middle row mark the selection
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    private int dp(float value) {
        // Same rounding as dip2px: adding 0.5 before the cast rounds to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
