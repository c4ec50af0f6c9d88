package io.dcloud.yuanpei.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-screen pop-up over the page: it takes the focus and closes only through its own
 * views, not by a touch outside.
 */
public class PopWindowView extends PopupWindow {

    public PopWindowView(View contentView) {
        // The final true makes it focusable, so it takes key input from the page beneath.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setTouchable(true);
        setOutsideTouchable(false);
        // Fully transparent, so only the content view shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
