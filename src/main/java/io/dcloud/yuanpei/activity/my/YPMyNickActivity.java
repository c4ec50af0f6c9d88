/*
 * Lets the user change either the nickname or the email, depending on the "type" extra, and
 * uploads the profile. initD reads the current nickname, email and file from the intent and
 * prefills the field. The save button validates the edited value and sends it along with the other
 * values unchanged. The typed value is kept in a field so onScuess, which runs after the upload,
 * can return it to the caller only when the server reports success.
 */
package io.dcloud.yuanpei.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPPersonalPresenter;
import io.dcloud.yuanpei.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the nickname ("type" "1") or the email (any other type) and saves the profile. The new
 * value goes back to YPUpdateInfoActivity under "name", with the "type", as result code 1001.
 */
public class YPMyNickActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.ed_nick)
    EditText edNick;
    /**
     * All four come from intent extras in initD, and any of them may be null.
     */
    private String type;
    private String file;
    private String nickname;
    private String email;
    /**
     * Holds the trimmed text sent by save() until onScuess puts it into the result.
     */
    private String value;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_my_nick;
    }

    @Override
    protected void initV() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        file = intent.getStringExtra("file");
        nickname = intent.getStringExtra("nickname");
        email = intent.getStringExtra("email");
        if ("1".equals(type)) {
            toolbarTitle.setText("修改昵称");
            edNick.setHint("请输入昵称");
            edNick.setText(nickname);
        } else {
            toolbarTitle.setText("修改邮箱");
            edNick.setHint("请输入邮箱");
            edNick.setText(email);
        }
        // Puts the cursor after the prefilled text; a null extra leaves the field empty and the
        // cursor at 0.
        edNick.setSelection(edNick.getText().length());
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                save();
                break;
        }
    }

    private void save() {
        // Trimmed, so a nickname made only of spaces counts as empty and is rejected.
        value = edNick.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        if ("1".equals(type)) {
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showText(this, "昵称不能为空");
                return;
            }
            map.put("name", value);
            // The field not being edited is sent with its current value, and is left out when that
            // extra was absent.
            if (email != null) {
                map.put("email", email);
            }
        } else {
            if (!TextUtils.isEmpty(value) && !value.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
                ToastUtil.showText(this, "邮箱格式不正确");
                return;
            }
            map.put("email", value);
            if (nickname != null) {
                map.put("name", nickname);
            }
        }
        if (file != null) {
            map.put("file", file);
        }
        new YPPersonalPresenter(this).upload(map, returnToken());
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof YPRegisterClass) {
            YPRegisterClass registerClass = (YPRegisterClass) object;
            ToastUtil.showText(this, registerClass.getMsg());
            // The server message is shown either way, but the result is set and the screen closed
            // only when err is 0; on failure the user stays and can retry.
            if (registerClass.getErr() == 0) {
                Intent data = new Intent();
                data.putExtra("name", value);
                data.putExtra("type", type);
                setResult(1001, data);
                finish();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
