package io.dcloud.yuanpei.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base of the app's ExpandableListView: the platform's expandable list, with its three
 * constructors.
 */
public class LoadMoreListViewExpand extends android.widget.ExpandableListView {

    public LoadMoreListViewExpand(Context context) {
        super(context);
    }

    public LoadMoreListViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflating from XML uses the two-argument constructor, and styled subclasses use this one.
     */
    public LoadMoreListViewExpand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
