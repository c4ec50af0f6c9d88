package io.dcloud.yuanpei.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery row (orientation 0) or column (1): the item nearest the middle is shown full size,
 * the others smaller with distance, and a scroll comes to rest with an item in the middle.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    /**
     * The scale of an item half the list's size or more from the middle.
     */
    private static final float MIN_SCALE = 0.8f;

    /** The list this manager lays out; set when it is attached. */
    public RecyclerView mRecyclerView;

    public GalleryLayoutManager(int orientation) {
        // LinearLayoutManager does not use the context
        super(null, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // attachToRecyclerView throws when another fling listener is already set, so the snap
        // helper is added only to a free list.
        if (view.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Scaling follows every layout and every scroll, since both move children.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float size = horizontal ? getWidth() : getHeight();
        // Before the first measure the size is 0, and dividing by it would make every scale NaN.
        if (size == 0) {
            return;
        }
        float middle = size / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Width 1000 gives a middle of 500. A child centred at 700 has distance 0.4, so its
            // scale is 1 - 0.2 * 0.4 = 0.92.
            float distance = Math.min(1f, Math.abs(childMiddle - middle) / middle);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            // Scaling leaves the layout alone, so the spacing between items stays that of
            // full-size items.
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
