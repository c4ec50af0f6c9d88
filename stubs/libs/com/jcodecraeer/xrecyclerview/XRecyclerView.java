// Stand-in for XRecyclerView (not served here): a RecyclerView. The app only turns its pull to
// refresh off and sets no listener, so nothing of the refresh is rebuilt.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without a listener there is no refresh to turn on or off. */
    public void setPullRefreshEnabled(boolean enabled) {
    }
}
