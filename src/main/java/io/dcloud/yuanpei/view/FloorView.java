package io.dcloud.yuanpei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;

/**
 * A floor of a question's thread: its entries stacked one under another. It is also the view that
 * YPAskQuestionPresenter.quest_again reports to; the reply to a follow-up question is shown as a
 * toast.
 */
public class FloorView extends LinearLayout implements Contract.BaseView {

    public FloorView(Context context) {
        this(context, null);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onScuess(Object object) {
        // Other result types are ignored. err 0 means success; otherwise the server's msg is shown
        // as it is.
        if (object instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) object;
            String text = bean.getErr() == 0 ? "追问成功" : bean.getMsg();
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaile(String msg) {
        // The msg passed in is not shown; every failure reads as a network problem.
        Toast.makeText(getContext(), "网络不可用,请检查网络", Toast.LENGTH_SHORT).show();
    }
}
