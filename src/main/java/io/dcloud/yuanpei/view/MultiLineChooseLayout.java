/*
 * Shows a list of strings as tappable chips that flow left to right and wrap into rows. setList
 * builds one TextView per string, each with a click handler that restyles all chips and then calls
 * the listener. style is the only place that sets colour and background, so selection state and
 * look stay in step. onMeasure and onLayout walk the children with the same wrap rule and the same
 * spacing, so the measured height matches the rows that are drawn.
 */
package io.dcloud.yuanpei.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Choosable text items laid out in rows that wrap at the right edge. One item at a time is
 * selected: a tap selects the item, clears the others and reports it to the listener.
 */
public class MultiLineChooseLayout extends ViewGroup {
    /**
     * Text and border colour of a selected chip; unselected chips use their fill colour as border,
     * so they show no outline.
     */
    private static final int COLOR_SELECTED = 0xFF3F8CFF;
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int FILL_SELECTED = 0xFFEAF2FF;
    private static final int FILL_NORMAL = 0xFFF5F5F5;

    /**
     * Gap in pixels, 10dp, used both between chips in a row and between rows.
     */
    private final int spacing;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int position, String text);
    }

    public MultiLineChooseLayout(Context context) {
        this(context, null);
    }

    public MultiLineChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    /** Replaces the items with texts, none selected. */
    public void setList(List<String> texts) {
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so that each click handler reports its own index.
            final int position = i;
            final TextView item = new TextView(getContext());
            item.setText(texts.get(i));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setPadding(dp(14), dp(6), dp(14), dp(6));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so the listener already sees
                    // the new state.
                    setIndexItemSelected(position);
                    if (listener != null) {
                        listener.onItemClick(position, item.getText().toString());
                    }
                }
            });
            addView(item);
            // Every new item starts unselected.
            style(item, false);
        }
    }

    /** Selects the item at index and clears the others; an index out of range is ignored. */
    public void setIndexItemSelected(int index) {
        // Each child is cast, so every child must be one of the TextViews that setList adds.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i), i == index);
        }
    }

    /** Sets the selection of the item at index alone; an index out of range is ignored. */
    public void setIndexItemSelected(int index, boolean selected) {
        // Unlike the one-argument form, this leaves the other items as they are, so several can
        // end up selected.
        if (index >= 0 && index < getChildCount()) {
            style((TextView) getChildAt(index), selected);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    private void style(TextView item, boolean selected) {
        item.setSelected(selected);
        item.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        // A new drawable per call, so changing one chip's look never touches another's.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(15));
        bg.setColor(selected ? FILL_SELECTED : FILL_NORMAL);
        bg.setStroke(dp(1), selected ? COLOR_SELECTED : FILL_NORMAL);
        item.setBackground(bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit all chips go on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A chip may be at most as wide as the content area; the max keeps a negative size out
            // of the spec when padding exceeds the width.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // Wraps only when the row already holds a chip, so a chip wider than maxWidth still
            // gets a row of its own. With maxWidth 300, spacing 20 and chips 120 wide, the second
            // chip ends at 260; the third would end at 400, so it starts a new row.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // Recorded before the trailing spacing is added, so the widest row's width has no gap
            // at its end.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here because the loop only adds a row's height when it
        // wraps.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given; otherwise the width is the widest row plus padding,
        // limited by the spec.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure: maxRight minus paddingLeft equals the maxWidth used
            // there, so the rows come out the same.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest; 10dp at density 2.75 gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
