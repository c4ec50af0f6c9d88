/*
 * Fetches the student's teachers and lists them, or shows an empty notice instead. initD sends the
 * request with the stored token. The answer arrives in onScuess or, on failure, in onFaile.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.mine.MineTeacherAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.YPTeacherBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPTeacherPresenter;

import java.util.List;

/**
 * 我的学管师: the student's teachers with their phone, QQ and WeChat to copy.
 */
public class YPMyTeacherActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.teacher_recycler)
    RecyclerView teacherRecycler;
    @BindView(R.id.teacher_empty)
    TextView teacherEmpty;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_teacher;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("我的学管师");
        teacherRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initD() {
        // The presenter object is not kept; the reply comes back through this activity, which acts
        // as its view.
        new YPTeacherPresenter(this).postCode(returnToken());
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onScuess(Object object) {
        // The null check makes a reply that arrives after the views were unbound do nothing.
        if (object instanceof YPTeacherBean && teacherRecycler != null) {
            YPTeacherBean bean = (YPTeacherBean) object;
            List<YPTeacherBean.ListBean> list = bean.getList();
            // A non-zero err is treated as an empty list: the empty notice shows, and no server
            // message is given.
            boolean empty = bean.getErr() != 0 || list == null || list.isEmpty();
            teacherEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            teacherRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
                // A new adapter is set on each non-empty reply; after an empty one, the old
                // adapter stays in place but the list is hidden.
                teacherRecycler.setAdapter(new MineTeacherAdapter(this, list));
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
