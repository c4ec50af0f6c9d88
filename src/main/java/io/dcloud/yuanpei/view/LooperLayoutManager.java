/*
 * Lays out a RecyclerView's items in one horizontal row and scrolls it by adding items at the edge
 * it moves towards, then recycling the items that leave the view. onLayoutChildren fills the row
 * from position 0 at the left edge. scrollHorizontallyBy asks fill how far it may go, shifts every
 * child by that much and then drops the off-screen ones. Both fill and onLayoutChildren place
 * items through addAt, which appends on the right or inserts at index 0 on the left, so child
 * order matches left-to-right order and the first and last children are the row's ends.
 */
package io.dcloud.yuanpei.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of items that, with looping on, continues past the last item with the first
 * again (and before the first with the last), so it scrolls endlessly both ways.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Read by fill when it reaches either end of the adapter; with it false the row stops flush at
     * the first or last item.
     */
    private boolean looperEnable = true;

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is laid out in pre-layout; an empty adapter only clears the views left from
        // before.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            if (getItemCount() <= 0) {
                removeAndRecycleAllViews(recycler);
            }
            return;
        }
        detachAndScrapAttachedViews(recycler);
        int left = 0;
        // Stops once an item's right edge passes the width, so only items at least partly visible
        // are created; width 1080 with items 400 wide gives three items, the third ending at 1200.
        for (int i = 0; i < getItemCount() && left <= getWidth(); i++) {
            left = addAt(i, left, true, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int travel = fill(dx, recycler);
        // Children move opposite to dx: a positive dx reveals items further right by moving every
        // child left.
        offsetChildrenHorizontal(-travel);
        // drop the items that have left the screen
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return travel;
    }

    /** Adds items on the side the row moves towards until dx is covered; returns the distance allowed. */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        int count = getItemCount();
        if (dx > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int right = getDecoratedRight(last);
                // Enough content already lies past the right edge after the move; width 1080, last
                // right 1200 and dx 100 leave 1100, so the full dx is allowed.
                if (right - dx >= getWidth()) {
                    return dx;
                }
                int next = getPosition(last) + 1;
                if (next >= count) {
                    if (!looperEnable) {
                        // Without looping the scroll is cut to the part that still hides content:
                        // a last right edge of 1100 on width 1080 allows 20, and 0 when the end is
                        // already in view.
                        return Math.max(0, right - getWidth());
                    }
                    next = 0;
                }
                // A zero-width item adds no room, so the loop ends here instead of adding items
                // without end.
                if (addAt(next, right, true, recycler) == right) {
                    return Math.max(0, right - getWidth());
                }
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int left = getDecoratedLeft(first);
                // Mirror of the right side for a negative dx: the first item already starts at or
                // left of 0 after the move.
                if (left - dx <= 0) {
                    return dx;
                }
                int prev = getPosition(first) - 1;
                if (prev < 0) {
                    if (!looperEnable) {
                        // Returns the negative distance that brings the first item's left edge to
                        // 0, so a left edge of -10 allows -10.
                        return Math.min(0, left);
                    }
                    prev = count - 1;
                }
                if (addAt(prev, left, false, recycler) == left) {
                    return Math.min(0, left);
                }
            }
        }
    }

    /**
     * Lays out the item at position with its left (atEnd) or right edge at edge and returns its
     * other edge.
     */
    private int addAt(int position, int edge, boolean atEnd, RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(position);
        if (atEnd) {
            addView(view);
        } else {
            addView(view, 0);
        }
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int height = getDecoratedMeasuredHeight(view);
        if (atEnd) {
            layoutDecorated(view, edge, 0, edge + width, height);
            return edge + width;
        }
        layoutDecorated(view, edge - width, 0, edge, height);
        return edge - width;
    }
}
