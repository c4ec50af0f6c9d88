/*
 * Shows the signed-in student's avatar, display name and masked phone number, marks the answers
 * entry when a reply is waiting, and opens the personal-centre screens. On every resume the
 * presenter is asked for the profile and the reply flag; onScuess tells the two results apart by
 * type. The profile values are cached in fields so the header tap can pass them to the edit
 * screen. Logging out clears local state and returns to the login screen.
 */
package io.dcloud.yuanpei.fragment.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.NewAboutActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.my.AccountCancellationActivity;
import io.dcloud.yuanpei.activity.my.MyOrderActivity;
import io.dcloud.yuanpei.activity.my.YPMyAddressActivity;
import io.dcloud.yuanpei.activity.my.YPMyCollActivity;
import io.dcloud.yuanpei.activity.my.YPMyFeedActivity;
import io.dcloud.yuanpei.activity.my.YPMyInformationActivity;
import io.dcloud.yuanpei.activity.my.YPMyUpdatePwsActivity;
import io.dcloud.yuanpei.activity.my.YPOnlineAnswerActivity;
import io.dcloud.yuanpei.activity.my.YPUpdateInfoActivity;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.mine.YPPersonalClass;
import io.dcloud.yuanpei.bean.mine.YPRedStatusBean;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPAskQuestionPresenter;
import io.dcloud.yuanpei.util.GlideUtils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.SettingItemView;

import java.util.List;

/**
 * 我的：学员头像、昵称、手机号，以及个人中心各项入口
 */
public class MineFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.my_answer)
    SettingItemView myAnswer;
    private YPAskQuestionPresenter presenter;
    /**
     * Profile values from the last successful load; null until one arrives, and passed on as they
     * are when the header is tapped.
     */
    private String name, phones, email, file;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initYView(View view) {
    }

    @Override
    protected void initYD() {
        // Built here and used from onResume, so initYD must run before the first resume.
        presenter = new YPAskQuestionPresenter(this);
    }

    /**
     * 每次回到本页重新取资料和红点，改完个人资料回来即是新的
     */
    @Override
    public void onResume() {
        super.onResume();
        // Two separate requests whose replies arrive independently through onScuess.
        presenter.postCode(returnToken());
        presenter.getRed(returnToken());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without initYD having created the presenter.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onScuess(Object o) {
        // The views may already be unbound when a reply arrives; such replies are ignored.
        if (nickname == null) return;
        if (o instanceof YPPersonalClass) {
            YPPersonalClass info = (YPPersonalClass) o;
            List<YPPersonalClass.ListBean> list = info.getList();
            // An error code or empty list keeps the old header; otherwise only the first entry is
            // used.
            if (info.getErr() != 0 || list == null || list.isEmpty()) return;
            YPPersonalClass.ListBean bean = list.get(0);
            name = bean.getStu_name();
            phones = bean.getStu_phone();
            email = bean.getStu_email();
            file = bean.getStu_file();
            // 手机号中间四位隐藏，没有昵称时以它代替
            String hidePhone = phones != null && phones.length() == 11
                    ? phones.substring(0, 3) + "****" + phones.substring(7, 11) : phones;
            // A number such as 12345678901 shows as 123****8901; a null value or one not eleven
            // characters long is shown unchanged.
            nickname.setText(TextUtils.isEmpty(name) ? hidePhone : name);
            phone.setText(hidePhone);
            if (!TextUtils.isEmpty(file)) {
                GlideUtils.displayRoundImg(getContext(), file.contains("http") ? file : "http://" + file, imgHead);
            }
        } else if (o instanceof YPRedStatusBean) {
            YPRedStatusBean.DataBean data = ((YPRedStatusBean) o).getData();
            // Only a red value of 1 shows the tip; any other value or a missing data block clears
            // it.
            if (data != null && data.getRed() == 1) {
                myAnswer.setItemTip("有新回复");
                myAnswer.setItemTipColor(R.color.datanumbe);
            } else {
                myAnswer.setItemTip("");
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Failures with no message are ignored; others go to netError.
        if (msg != null) {
            netError(msg);
        }
    }

    @OnClick({R.id.lin_head, R.id.my_order, R.id.my_coll, R.id.my_address, R.id.my_answer, R.id.my_information,
            R.id.my_feed, R.id.my_update_pws, R.id.my_cancellation, R.id.my_about, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_head:
                Intent intent = new Intent(getContext(), YPUpdateInfoActivity.class);
                // These may be null if the profile has not loaded yet.
                intent.putExtra("name", name);
                intent.putExtra("phone", phones);
                intent.putExtra("email", email);
                intent.putExtra("file", file);
                startActivity(intent);
                break;
            case R.id.my_order:
                IntentClass(MyOrderActivity.class);
                break;
            case R.id.my_coll:
                IntentClass(YPMyCollActivity.class);
                break;
            case R.id.my_address:
                IntentClass(YPMyAddressActivity.class);
                break;
            case R.id.my_answer:
                // The tip is cleared at once; the next resume's red-status reply sets it again if
                // needed.
                myAnswer.setItemTip("");
                IntentClass(YPOnlineAnswerActivity.class);
                break;
            case R.id.my_information:
                IntentClass(YPMyInformationActivity.class);
                break;
            case R.id.my_feed:
                IntentClass(YPMyFeedActivity.class);
                break;
            case R.id.my_update_pws:
                IntentClass(YPMyUpdatePwsActivity.class);
                break;
            case R.id.my_cancellation:
                IntentClass(AccountCancellationActivity.class);
                break;
            case R.id.my_about:
                IntentClass(NewAboutActivity.class);
                break;
            case R.id.logout:
                // 清掉推送别名和本地数据（隐私协议已同意的记录保留），回到登录页
                clearAlias();
                SharedPreferencesUtil.getInstance(getContext()).putSP("yinsi", 1);
                startActivity(new Intent(getContext(), YPLoginActivity.class));
                // Finishing the host activity removes it from the back stack, so going back from
                // the login screen does not return here.
                getActivity().finish();
                break;
        }
    }
}
