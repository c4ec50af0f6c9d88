/*
 * Shows a confirm-style dialog whose layout is chosen by an integer tag, and forwards button taps
 * to a caller-supplied callback. Tag 1 inflates a two-button layout labelled from the constructor
 * strings, tag 2 a single-button layout with its own text, and any other tag sets no content view.
 * Taps reach the object passed to setClicklistener.
 */
package io.dcloud.yuanpei.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.dcloud.yuanpei.R;

public class CenterDialog extends Dialog {
    private  Context context;
    private String content;
    private final String sures;
    private final String cancel;
    private final int tag;
    private ClickListenerInterface clickListenerInterface;
    private ClickListenerInterface clickListenerInterfaces;

    public CenterDialog(Context context,String content,String cancel, String sure,int tag) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.content=content;
        this.cancel=cancel;
        this.sures=sure;
        this.tag=tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is fixed at construction, and only the values 1 and 2 produce a layout.
        if (tag==1){
            init();
        }else if (tag==2){
            init2();
        }

    }
    public void init2(){
        View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialogs1, null);
        setContentView(view);

        TextView sureBtn = (TextView) view.findViewById(R.id.btn_timer_dialog_proceeds);

        sureBtn.setOnClickListener(new clickListeners());
    }
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialogs, null);
        setContentView(view);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView btn_cancel = view.findViewById(R.id.btn_timer_dialog_proceed);
        // The cancel string labels the proceed button, and the sure string labels the confirm
        // button.
        btn_cancel.setText(cancel);
        sure.setText(sures);
        btn_cancel.setOnClickListener(new clickListener());
        sure.setOnClickListener(new clickListener());
    }

    /**
     * This callback must be set before a button is tapped, because both click handlers call it
     * without a null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void setClicklisteners(ClickListenerInterface clickListenerInterfaces) {
        this.clickListenerInterfaces = clickListenerInterfaces;
    }

    /**
     * doProceed answers the proceed button of either layout, and doSure answers the confirm button
     * of the two-button layout.
     */
    public interface ClickListenerInterface {
        public void doProceed();
        public void doSure();
    }
    private class clickListeners implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id==R.id.btn_timer_dialog_proceeds){
                clickListenerInterface.doProceed();
            }
        }
    }
    /**
     * A single listener class serves both buttons of the two-button layout and tells them apart by
     * view id.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_timer_dialog_proceed) {
                clickListenerInterface.doProceed();
            } else if (id == R.id.sure) {
                clickListenerInterface.doSure();
            }
        }
    }

}
