package io.dcloud.yuanpei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One bar of a bar chart: a bar rising from the bottom, centred, as high as the given share of
 * the view's height.
 */
public class StripView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public StripView(Context context) {
        this(context, null);
    }

    public StripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F8CFF);
    }

    /** The bar's height as a share of the view's height, 0 to 1; anything else is clamped. */
    public void setContentPercent(float percent) {
        // NaN fails every comparison, so it is caught here. Math.min would pass NaN on unchanged.
        if (Float.isNaN(percent) || percent < 0) {
            percent = 0;
        }
        this.percent = Math.min(percent, 1f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // No room or a zero share draws nothing.
        if (width <= 0 || height <= 0 || percent == 0) {
            return;
        }
        // The bar is half the content width, centred. A width of 100 gives a bar 50 wide starting
        // 25 in.
        float barWidth = width / 2f;
        float left = getPaddingLeft() + (width - barWidth) / 2;
        float bottom = getPaddingTop() + height;
        rect.set(left, bottom - height * percent, left + barWidth, bottom);
        // The radius is capped at half the bar's height, so a low bar stays a proper rounded
        // rectangle. Height 200 at 0.05 gives a bar 10 tall and a radius of at most 5.
        float radius = Math.min(barWidth / 4, rect.height() / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
