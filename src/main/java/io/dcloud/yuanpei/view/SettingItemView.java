package io.dcloud.yuanpei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A settings row: a title on the left, a tip (the current value, or a prompt) on the right and an
 * arrow. The layout gives the title as android:text and the first tip as android:hint.
 */
public class SettingItemView extends LinearLayout {
    private final TextView tip;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // getText(0) and getText(1) follow the order of this array. Reordering it swaps title and
        // tip.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence titleText = a.getText(0);
        CharSequence tipText = a.getText(1);
        // The array must not be read after recycle, so both texts are copied out first.
        a.recycle();

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#333333"));
        title.setText(titleText);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tip = new TextView(context);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setTextColor(Color.parseColor("#999999"));
        tip.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tip.setSingleLine(true);
        tip.setText(tipText);
        // Width 0 with weight 1 makes the tip fill the space between title and arrow, aligned
        // right. One line keeps a long tip from making the row taller.
        addView(tip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        arrow.setTextColor(Color.parseColor("#999999"));
        arrow.setText(" >");
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItemTip(String text) {
        tip.setText(text);
    }

    /** colorRes is a colour resource id. */
    public void setItemTipColor(int colorRes) {
        // This is a resource id, not an ARGB value. An id that is not a colour resource makes the
        // lookup throw.
        tip.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** The whole row is the click target. */
    public void setOnItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
