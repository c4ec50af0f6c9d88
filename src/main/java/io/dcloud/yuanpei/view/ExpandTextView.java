/*
 * A compound view that shows text collapsed to a line limit with a clickable expand label
 * appended, and shows the full text again when the label is tapped. setFoldContent sets the full
 * text, then posts a task that runs after layout, when the line count is known. Only when the text
 * exceeds the limit does that task build the truncated text with the label. The limit and label
 * setters take effect on later setFoldContent calls.
 */
package io.dcloud.yuanpei.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.dcloud.yuanpei.R;

public class ExpandTextView extends LinearLayout {
    private String expand="展开";
    private String retrack="收起";
    private int maxLines=2;
    private TextView fold_text;
    private int lineCount;

    public ExpandTextView(Context context) {
        this(context,null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater=LayoutInflater.from(context);

        // Attach is true, so the returned view is this LinearLayout itself, and the text view is
        // looked up inside it.
        View view=inflater.inflate(R.layout.collapsible_textview,this,true);
        fold_text=view.findViewById(R.id.desc_tv);

    }
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setRetrack(String retrack) {
        this.retrack = retrack;
    }

    public void setFoldContent(String foldContent){
        fold_text.setText(foldContent);
        lineCount=0;
        fold_text.post(new Runnable() {
            @Override
            public void run() {
               // Posting defers this until the text view has been laid out, so getLineCount
               // reflects the text just set.
               lineCount=fold_text.getLineCount();
                if (lineCount<=maxLines) return;
                setRetrackFoldContent(foldContent);
                // A transparent highlight keeps the tapped label from flashing a colour, and
                // LinkMovementMethod is what makes the clickable span respond to taps.
                fold_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
                fold_text.setMovementMethod(LinkMovementMethod.getInstance());
                fold_text.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d("test","长按了");
                        return true;
                    }
                });
            }
        });
    }
    private void setRetrackFoldContent(String foldContent) {
        fold_text.setMaxLines(maxLines);
        //计算折叠后最后一行的结束位置
        int lineEndIndex = fold_text.getLayout().getLineEnd(maxLines - 1 );
        // With maxLines 2, if the second line ends at index 40, characters 0 to 36 are kept and
        // three dots added, giving 40 characters again.
        String text = foldContent.substring(0, lineEndIndex - 3) + "...";
        fold_text.setText(text);
        // The line cap is lifted again so that the appended label is not cut off.
        fold_text.setMaxLines(Integer.MAX_VALUE);
        SpannableString spannableString = new SpannableString(expand);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.databule));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                setExpandFoldContent(foldContent);
            }
        };
        //括号里的start, end需要设置一下 , 目的是限制点击的区域
        spannableString.setSpan(clickableSpan, 0, expand.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fold_text.append(spannableString);
    }


    private  void setExpandFoldContent( String text)
    {
        fold_text.setText(text);
    }
}
