/*
 * Builder collects the settings, and build(context) makes the constructor inflate the layout,
 * create the PopupWindow, apply those settings and then hand the window and its content to the
 * ViewClickListener. showAsBottom displays the pop-up and, when dimming is on, lowers the alpha of
 * the hosting activity's window. The dismiss listener sets that alpha back to 1. Dimming has an
 * effect only when the context is an Activity.
 */
package io.dcloud.yuanpei.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up built from a layout with a builder: size, animation, background, and a dimmed page
 * behind it while it shows. Once the layout is inflated, the ViewClickListener gets the window and
 * its content to fill in and wire up.
 */
public class CommonPopWindow {
    private final PopupWindow popupWindow;
    private final Context context;
    /**
     * Copied from the builder at build time, so changing the builder afterwards does not affect
     * this window.
     */
    private final boolean backgroundDark;
    private final float backgroundAlpha;

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View contentView, int layoutResId);
    }

    private CommonPopWindow(Builder builder, Context context) {
        this.context = context;
        this.backgroundDark = builder.backgroundDark;
        this.backgroundAlpha = builder.backgroundAlpha;
        // Inflated without a parent, so the layout root's own size attributes are dropped and the
        // width and height come from the builder.
        View contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // The last argument makes the window focusable.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(true);
        // 0 means no style was chosen, so the platform's default animation stays.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        if (builder.background != null) {
            popupWindow.setBackgroundDrawable(builder.background);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal, however the window is closed.
                setPageAlpha(1f);
            }
        });
        if (builder.listener != null) {
            // Called last, once the window is fully set up, so the listener can fill in views, set
            // click handlers or dismiss the window.
            builder.listener.getChildView(popupWindow, contentView, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Shows the pop-up at the bottom of the window that parent belongs to. */
    public void showAsBottom(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (backgroundDark) {
            setPageAlpha(backgroundAlpha);
        }
    }

    private void setPageAlpha(float alpha) {
        // With any other context, such as an application context, dimming is skipped without
        // notice.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        /**
         * Must be set with setView before build; the default of 0 is not a layout resource.
         */
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        private boolean backgroundDark;
        /**
         * The dim level used when dimming is on and setBackgroundAlpha was not called.
         */
        private float backgroundAlpha = 0.5f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Dims the page behind the pop-up while it shows. */
        public Builder setBackgroundDarkEnable(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        /** The page's alpha while dimmed, 0 to 1. */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
