/*
 * Lets the user create or edit one shipping address and submit it through YPAddressPresenter.
 * initD reads the launching intent: type 1 prefills the form from a serialized address bean and
 * shows a delete action, and any other value leaves an empty add form. Four validity flags,
 * updated by text watchers and by the province/city/county picker, decide whether the commit
 * button is enabled. The region list is parsed from a bundled JSON asset on the first tap of the
 * location row and kept in provinces, so later taps open the picker directly. Server replies come
 * back through onScuess and onFaile.
 */
package io.dcloud.yuanpei.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.Gson;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.mine.YPAddressListClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPAddressPresenter;
import io.dcloud.yuanpei.util.EncodingUtils;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.view.SettingItemView;
import io.dcloud.yuanpei.view.wheel.CityPickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Acts as the presenter's view: each YPAddressPresenter created here reports its result back to
 * onScuess or onFaile on this activity.
 */
public class YPEditAddressActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.consignee_phone)
    TextView consigneePhone;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.consignee_detail)
    TextView consigneeDetail;
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;

    @BindView(R.id.defaults)
    TextView defaults;
    @BindView(R.id.switch_address)
    Switch switchAddress;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_choose_loca)
    SettingItemView tvChooseLoca;
    /**
     * Region tree for the picker; created empty in initD, filled by InitAreaTask, then reused for
     * every later pick.
     */
    private ArrayList<Province> provinces;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;

    /**
     * Names of the picked province, city and county, sent as pro_name, city_name and area_name; in
     * edit mode they start from the bean.
     */
    private String provice;
    private String city;
    private String country;
    /**
     * Sent as is_default: 1 when the switch is on, 2 when off, so a new address starts as not
     * default.
     */
    private int isdefault = 2;
    private Province province;
    private int type;//0添加收获地址,1编辑收货地址
    @BindView(R.id.consignee_address)
    TextView consigneeAddress;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Commit is enabled only while all four flags are true, as checked in getSubmit.
     */
    private boolean nameValid;
    private boolean phoneValid;
    private boolean areaValid;
    private boolean detailValid;
    /**
     * Server id of the address being edited, sent by updateAddress and deleteAddress; it stays 0
     * in add mode.
     */
    private int id;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_address)
    EditText edAddress;

    /**
     * Loads the region list off the main thread; onPostExecute runs back on the main thread, which
     * is why the picker dialog is opened from there.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
        Context mContext;
        Dialog progressDialog;

        public InitAreaTask(Context context) {
            super();
            mContext = context;
        }

        @Override
        protected void onPreExecute() {

        }

        // 解析assets的json文件
        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream is = null;
            try {
                AssetManager assetManager = mContext.getResources().getAssets();
                is = assetManager.open("addresses.txt");
                // available() is taken as the whole asset length and read in one call into a
                // buffer of that size; the bytes are then decoded as UTF-8 and parsed as one JSON
                // array of provinces.
                int lenght = is.available();
                byte[] buffer = new byte[lenght];
                is.read(buffer);
                String result = EncodingUtils.getString(buffer, "UTF-8");
                JSONArray jsonArray = new JSONArray(result);
                Gson gson = new Gson();
                Province province;
                // Each element is converted on its own, so a malformed province is skipped by the
                // continue while the rest still load.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        province = gson.fromJson(jsonArray.getString(i), Province.class);
                        provinces.add(province);

                    } catch (Exception e) {
                        continue;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                {
                    // The stream is closed on both paths; a close error is ignored because the
                    // read has already finished or already failed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                        is = null;
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The outcome is judged by whether any province was added rather than by the Boolean
            // result, so a partial load still opens the picker.
            if (provinces.size() > 0) {
                showAddressDialog();
            } else {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    protected void initV() {
        toolbarTitle.setText("添加收货地址");
        // Keeps isdefault in step with the switch: checked gives 1, unchecked gives 2.
        switchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isdefault = 1;
                } else {
                    isdefault = 2;
                }
            }
        });
    }

    /**
     * Sends a new address. The only local check is that the phone text is exactly 11 characters,
     * so a 10-digit entry shows a toast and nothing is sent. The region names are taken from the
     * picker fields as they stand.
     */
    public void addAddress() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detailAddress = edDetailAddress.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
            return;
        }
        YPAddressPresenter ypAddressPresenter = new YPAddressPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("pro_name", provice);
        map.put("city_name", city);
        map.put("area_name", country);
        map.put("detail", detailAddress);
        map.put("is_default", isdefault);
        ypAddressPresenter.addAddress(returnToken(), map);
    }

    /**
     * Same check and fields as addAddress, plus the id of the edited address, sent through the
     * update call.
     */
    public void updateAddress() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detailAddress = edDetailAddress.getText().toString();
        if (phone.length() != 11) {
            ToastUtil.showText(this, "手机号格式不正确");
            return;
        }
        YPAddressPresenter ypAddressPresenter = new YPAddressPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("pro_name", provice);
        map.put("city_name", city);
        map.put("area_name", country);
        map.put("detail", detailAddress);
        map.put("is_default", isdefault);
        map.put("id", id);
        ypAddressPresenter.updateAddress(returnToken(), map);
    }

    /**
     * Sends only the id. It is reached from the confirm button of the delete dialog.
     */
    public void deleteAddress() {
        YPAddressPresenter ypAddressPresenter = new YPAddressPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ypAddressPresenter.deleteAddress(returnToken(), map);
    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        // The bean is read only when type is 1, so in that mode the launcher must put a databean
        // extra in the intent.
        YPAddressListClass.DataBean bean = (YPAddressListClass.DataBean) intent.getSerializableExtra("databean");
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            provice = bean.getPro_name();
            city = bean.getCity_name();
            country = bean.getArea_name();
            id = bean.getId();
            String detail = bean.getDetail();
            int is_default = bean.getIs_default();
            String name = bean.getName();
            String phone = bean.getPhone();
            // The prefilled fields count as already valid, so commit is enabled at once without
            // any edit.
            nameValid = true;
            phoneValid = true;
            areaValid = true;
            detailValid = true;
            edName.setText(name);
            edPhone.setText(phone);
            // Region parts are joined with no separator; for example, parts A, B and C show as
            // ABC.
            edAddress.setText(provice + city + country);
            tvChooseLoca.setItemTip(provice + city + country);
            tvChooseLoca.setItemTipColor(R.color.use_black);
            edDetailAddress.setText(detail);
            if (is_default == 1) {
                switchAddress.setChecked(true);
                switchAddress.setTrackDrawable(getResources().getDrawable(R.drawable.switch_selector_green));
            } else {
                switchAddress.setChecked(false);
                switchAddress.setTrackDrawable(getResources().getDrawable(R.drawable.switch_selector_green));
            }
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }
        // Watchers are attached only after the prefill above, so the setText calls there neither
        // filter the name nor recheck the flags.
        edName.addTextChangedListener(listener(edName));
        edPhone.addTextChangedListener(listener(edPhone));
        edAddress.addTextChangedListener(listener(edAddress));
        edDetailAddress.addTextChangedListener(listener(edDetailAddress));
        provinces = new ArrayList<>();
        addAddressAreaData();

    }

    private void addAddressAreaData() {
        // A tap with an empty list starts InitAreaTask, which opens the picker itself when loading
        // ends; taps after a successful load reuse the list.
        tvChooseLoca.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinces.size() > 0) {
                    showAddressDialog();
                } else {
                    new InitAreaTask(YPEditAddressActivity.this).execute(0);
                }
            }
        });
    }

    /**
     * Builds one watcher per field. The view argument picks which flag it updates, and every
     * change ends with getSubmit.
     */
    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edName) {
                    // nameValid reflects the text before filtering; the filtered setText fires
                    // this watcher again and recomputes it.
                    nameValid = s.length() > 0;
                    String trim = edName.getText().toString();  //假设录入了xxxxAaaaBbbbCccc
                    String regex = "[^·\\u4E00-\\u9FA5]";   //非汉字筛选，顺便把·符号留下
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(trim);
                    String newCode = matcher.replaceAll("");  //由于录入的是汉字，筛选后应该是xxxxcccc
                    // Rewrites the field only when something was removed; for example, 张a becomes
                    // 张. The rewrite fires this watcher again, and that second pass finds nothing
                    // to remove, which ends the cycle.
                    if (!trim.equals(newCode)) {
                        edName.setText(newCode);
                    }
                } else if (view == edPhone) {
                    // Non-empty is enough here; the 11-character rule is applied only on submit.
                    phoneValid = s.length() > 0;
                    String phone = edPhone.getText().toString();
                } else if (view == edDetailAddress) {
                    detailValid = s.length() > 0;
                    String detail = edDetailAddress.getText().toString();
                }
                // For edAddress no branch matches, so its changes only recheck the flags;
                // areaValid is set only by the picker or the edit prefill.
                getSubmit();
            }
        };
    }


    /**
     * Enables commit and swaps its background together, so the button's look always matches
     * whether it can be tapped.
     */
    public void getSubmit() {
        if (nameValid && phoneValid && areaValid && detailValid) {
            commit.setEnabled(true);
            commit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            commit.setEnabled(false);
            commit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }

    /**
     * Shows a dialog built from web_diaglog that back presses cannot dismiss. The left text goes
     * on yes_btn, which only closes the dialog; the right text goes on no_btn, which deletes the
     * address and then closes it.
     */
    public void getPopAgreement(String title, String Lefttext, String Righttext, int style, String name) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.web_diaglog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(layout);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        //内容，标题，按钮
        TextView yesBtn = layout.findViewById(R.id.yes_btn);
        TextView noBtn = layout.findViewById(R.id.no_btn);
        TextView tvTitle = layout.findViewById(R.id.title);
        TextView tvContent = layout.findViewById(R.id.name);
        tvContent.setText(name);
        tvTitle.setText(title);
        yesBtn.setText(Lefttext);
        noBtn.setText(Righttext);

        yesBtn.setOnClickListener(view -> {
            dialog.dismiss();
        });
        noBtn.setOnClickListener(view -> {
            deleteAddress();
            dialog.dismiss();
        });

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.switch_address, R.id.tv_choose_loca, R.id.rl_select_address, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                getPopAgreement("确定要删除该收货地址吗?", "取消", "确定", 2, "删除地址");
                break;
            // The switch and the location row need no action here, because their behaviour comes
            // from the checked listener and the item click listener set earlier.
            case R.id.switch_address:
                break;
            case R.id.tv_choose_loca:
                break;
            case R.id.rl_select_address:
                break;
            // Commit goes to update in edit mode and to add otherwise.
            case R.id.commit:
                if (type == 1) {
                    updateAddress();
                } else {
                    addAddress();
                }

                break;
        }
    }

    @Override
    public void onScuess(Object object) {
        // Only YPRegisterClass replies are handled. An err of 0 closes the screen; any other code
        // shows the server message and keeps the form open.
        if (object instanceof YPRegisterClass) {
            YPRegisterClass bean = (YPRegisterClass) object;
            int err = bean.getErr();
            String msg = bean.getMsg();
            if (err == 0) {
                bean.getData();
                finish();
            } else {
                ToastUtil.showText(this, msg);
            }
        }

    }

    @Override
    public void onFaile(String message) {
        // Network failures are passed to netError from the base activity.
        netError(message);
    }

    private void showAddressDialog() {

        // The picker gets the loaded provinces and no preselected province, city or county.
        CityPickerDialog transData = new CityPickerDialog(this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province province, City city, County county) {
                StringBuilder sb = new StringBuilder();

                YPEditAddressActivity.this.province = province;
                // A missing level becomes an empty string, so the joined text simply omits it; a
                // pick with no county shows only province and city.
                YPEditAddressActivity.this.provice = province == null ? "" : province.getAreaName();
                YPEditAddressActivity.this.city = city == null ? "" : city.getAreaName();
                YPEditAddressActivity.this.country = county == null ? "" : county.getAreaName();

                if (country != null) {
                    sb.append(provice + YPEditAddressActivity.this.city + country);

                } else {

                    sb.append(provice + YPEditAddressActivity.this.city);
                }
                tvChooseLoca.setItemTip(sb.toString());
                tvChooseLoca.setItemTipColor(R.color.use_black);
                // In add mode, a finished pick is the only thing that marks the area valid.
                areaValid = true;
                getSubmit();

            }
        });
        transData.show();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_edit_address;
    }
}
