/*
 * Lets the user pick one project, then either saves it on the server or carries it into
 * registration. initD asks the presenter for the interest list. onScuess builds the list when it
 * arrives and shows the submit button, and item clicks keep only the latest pid and name. Submit
 * refuses while pid is 0, stores the choice locally as a one-entry like list and as the trial pid,
 * then branches on type. onScuess also receives the reply to the server save and, on success,
 * opens home in a fresh task.
 */
package io.dcloud.yuanpei.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.mine.MineInterestAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;
import io.dcloud.yuanpei.bean.publicbean.YPInterestBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.login.YPLoginPresenter;
import io.dcloud.yuanpei.util.GsonUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兴趣选择: one project out of all groups. "type" 1 (a signed-in user) saves it on the server and
 * goes home; 2 (from the login screen's register link) keeps it and goes on to registration.
 */
public class YPInterestedActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Created in initD. Its replies arrive in onScuess or onFaile.
     */
    private YPLoginPresenter YPLoginPresenter;
    /**
     * Read in initD with 1 as the default, so any value other than 2 takes the server-save path.
     */
    private int type;
    /**
     * 0 until an item is clicked, and submit treats 0 as no choice made. p_name is set together
     * with it.
     */
    private int pid;
    private String p_name;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_interested;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("选择感兴趣的项目");
    }

    @Override
    protected void initD() {
        type = getIntent().getIntExtra("type", 1);
        YPLoginPresenter = new YPLoginPresenter(this);
        // Only requests the list. Nothing is shown until the reply reaches onScuess.
        YPLoginPresenter.intest();
    }

    @OnClick({R.id.im_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.submit:
                // With nothing chosen, nothing is stored or sent.
                if (pid == 0) {
                    ToastUtil.showText(this, "请选择感兴趣的项目");
                    return;
                }
                // Kept as the login keeps the server's list, for the tabs that read it.
                List<YPLoginClass.DataBean.PListBean> likeList = new ArrayList<>();
                YPLoginClass.DataBean.PListBean like = new YPLoginClass.DataBean.PListBean();
                like.setId(pid);
                like.setName(p_name);
                likeList.add(like);
                // Replaces any stored like list with one entry holding just this pid and name.
                SharedPreferencesUtil.getInstance(this).putSP("like_list", GsonUtil.toJsonStr(likeList));
                // Stored as text, so pid 7 becomes "7".
                SharedPreferencesUtil.getInstance(this).putSP(ConstantsYuanPei.trialPid, "" + pid);
                if (type == 2) {
                    Intent intent = new Intent(this, YPRegistActivity.class);
                    // No finish call follows, so this screen stays beneath registration in the
                    // back stack.
                    intent.putExtra("like_pid", pid);
                    startActivity(intent);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("like_pid", pid);
                    // onScuess handles YPRegisterClass as the reply to this save.
                    YPLoginPresenter.up_like_pid(returnToken(), map);
                }
                break;
        }
    }

    @Override
    public void onScuess(Object bean) {
        if (bean instanceof YPInterestBean) {
            YPInterestBean interestBean = (YPInterestBean) bean;
            List<YPInterestBean.DataBean> data = interestBean.getData();
            // A non-zero err or missing data shows the server's message and builds no list. submit
            // keeps whatever visibility the layout gave it.
            if (interestBean.getErr() != 0 || data == null) {
                ToastUtil.showText(this, interestBean.getMsg());
                return;
            }
            // The reply can arrive after the views were unbound, when recyclerView is null.
            if (recyclerView == null) {
                return;
            }
            MineInterestAdapter adapter = new MineInterestAdapter(data, this, data.size());
            adapter.setOnItemClickListener(new MineInterestAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int p_id, String name) {
                    // Each click overwrites the previous choice, so only the last one clicked is
                    // submitted.
                    pid = p_id;
                    p_name = name;
                }

                @Override
                public void OnItemClicks(int p_id, View view) {
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            submit.setVisibility(View.VISIBLE);
        } else if (bean instanceof YPRegisterClass) {
            YPRegisterClass registerClass = (YPRegisterClass) bean;
            if (registerClass.getErr() == 0) {
                Intent intent = new Intent(this, HomeActivity.class);
                // Clearing the task removes the screens below home, so Back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                // On a failed save the choice is already stored locally, and pid stays set, so
                // submit can be tapped again.
                ToastUtil.showText(this, registerClass.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Failures go to the base class's handler. pid and type are kept, so submit can be
        // retried.
        netError(msg);
    }
}
