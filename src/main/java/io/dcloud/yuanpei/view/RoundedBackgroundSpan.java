package io.dcloud.yuanpei.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a label: the text in textColor on a rounded rectangle of backgroundColor, a
 * little wider than the text. Radius and padding follow the text size.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int backgroundColor;
    private final int textColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus padding on both sides must equal the rectangle's width in draw. Example:
        // text size 16 and text 50 wide give padding 4, so 58. fm is left alone, so the line keeps
        // the text's height.
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint belongs to the whole line, so its colour is put back after drawing.
        int oldColor = paint.getColor();
        float padding = padding(paint);
        float radius = paint.getTextSize() / 4;
        RectF rect = new RectF(x, top, x + paint.measureText(text, start, end) + 2 * padding, bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
    }

    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }
}
