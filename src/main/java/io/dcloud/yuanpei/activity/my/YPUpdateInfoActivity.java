/*
 * Shows and edits a user profile: avatar, nickname, email, masked phone and an editable address.
 * initD takes the current values from the launching Intent, masks an 11-digit phone or all-digit
 * nickname, and displays the avatar. A new avatar is picked with PictureSelector under request
 * 188. onActivityResult uploads the chosen file through the presenter, and onScuess passes the
 * returned UploadFileBean message to upload, which sends the whole profile map in one call.
 * Nickname and email are edited in YPMyNickActivity under request 1002 and come back with result
 * code 1001; only the local field or view changes then, and upload reads them from there.
 */
package io.dcloud.yuanpei.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.UploadFileBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.presenter.mine.YPPersonalPresenter;
import io.dcloud.yuanpei.util.GlideEngine;
import io.dcloud.yuanpei.util.GlideUtils;
import io.dcloud.yuanpei.util.ToastUtil;
import io.dcloud.yuanpei.util.pictureselector.ImageFileCompressEngine;
import io.dcloud.yuanpei.util.pictureselector.ImageFileCropEngine;
import io.dcloud.yuanpei.util.pictureselector.MeOnPermissionDeniedListener;
import io.dcloud.yuanpei.util.pictureselector.MeOnPermissionDescriptionListener;
import io.dcloud.yuanpei.view.AuthorityDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class YPUpdateInfoActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.test_hand)
    TextView testHand;
    /**
     * Created in initD, so it is null before that; every network call in this activity goes
     * through it.
     */
    private YPPersonalPresenter YPPersonalPresenter;
    private String email1;
    /**
     * Raw phone number from the Intent. upload falls back to it as the nickname.
     */
    private String phones;
    private String name;
    private String file;
    /**
     * Masked phone, shown both as the phone and as the fallback nickname. It stays null when no
     * phone was passed in.
     */
    private String phones1;
    /**
     * Path or content URI string of the picked avatar, set in onActivityResult.
     */
    private String image_file;
    /**
     * Avatar reference passed to YPMyNickActivity. It starts as the Intent's file value and is
     * replaced by the upload result's message after a new avatar is uploaded.
     */
    private String msg;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_update_info;
    }


    @Override
    protected void initV() {
        toolbarTitle.setText("编辑个人资料");
    }

    @Override
    protected void initD() {

        YPPersonalPresenter = new YPPersonalPresenter(this);

        Intent intent = getIntent();
        email1 = intent.getStringExtra("email");
        phones = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        file = intent.getStringExtra("file");
        if (phones != null){
              // Keeps characters 0–2 and 7–10 and hides 3–6, so the phone must be at least 11
              // characters long. For example, 13812345678 becomes 138****5678.
              phones1 = phones.substring(0, 3) + "****" + phones.substring(7, 11);
        }
        if (!TextUtils.isEmpty(email1)){
            email.setText(email1);
        }else {
            // With no email, the placeholder text is shown. upload and the email row both compare
            // against this exact text and treat it as an empty email.
            email.setText("请输入邮箱");
        }
        if (!TextUtils.isEmpty(name)){
            Log.e("tag", "initData: =="+name );
            // A nickname of exactly 11 digits is masked the same way as a phone number; any other
            // nickname is shown as is.
            if (isNumeric(name) && name.length() == 11) {
                String hideNickname = name.substring(0, 3) + "****" + name.substring(7, 11);
                nickname.setText(hideNickname);

            }else {
                nickname.setText(name);
            }
        }else {
            Log.e("tag", "initData: =="+phones1 );
            // No nickname, so the masked phone is shown instead; it is null if no phone was passed
            // either.
            nickname.setText(phones1);
        }
       phone.setText(phones1);
        // msg starts as the current avatar reference, so the edit screens still receive it when no
        // new avatar was uploaded.
        msg = file;
        if (!TextUtils.isEmpty(file)){
            if (file.contains("http")){
                GlideUtils.displayRoundImg(YPUpdateInfoActivity.this, file, imgHead);
            }else {
                GlideUtils.displayRoundImg(YPUpdateInfoActivity.this, "http://" + file, imgHead);
            }
        }
    }


    // 打开相册选择头像
    private void getShowImage() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // Opens a single-image gallery with a camera entry, cropping and compression, and GIFs
        // excluded. The pick returns to onActivityResult under request code 188.
        PictureSelector.create(YPUpdateInfoActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isPreviewAudio(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .isGif(false)
                .setCropEngine(new ImageFileCropEngine(YPUpdateInfoActivity.this, selectorStyle))
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .forResult(188);
    }


    private String getPath() {
        // Builds the Luban/image folder under the app's external files directory. The mkdirs
        // result is ignored, so the path is returned whether the folder was just created or
        // already existed.
        String path = getExternalFilesDir("").getAbsolutePath() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two flows land here: RESULT_OK with request 188 from the picker, and result code 1001
        // with request 1002 from YPMyNickActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectedImages = PictureSelector.obtainSelectorList(data);
                if (selectedImages.size() > 0) {
                    if (selectedImages.get(0).getDuration() >= 60216L) {
                        image_file = selectedImages.get(0).getAvailablePath();
                    } else {
                        image_file = selectedImages.get(0).getAvailablePath();
                    }
                }
                // A content URI is first resolved to a file path through MediaStore. When that
                // yields null, a toast is shown and the method returns before any upload and
                // before the loading indicator.
                if (image_file.startsWith("content")) {
                    String realPathFromUri = getRealPathFromUri(YPUpdateInfoActivity.this, Uri.parse(image_file));
                    if (realPathFromUri == null) {
                        ToastUtil.showText(this, "图片读取失败");
                        return;
                    }
                    File file = new File(realPathFromUri);
                    Log.e("tag", "onActivityResult: " + file.exists());
                    // The file is sent as a multipart part named upload, carrying its own file
                    // name. The preview is shown at once from the local path, before the server
                    // answers.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file);
                    MultipartBody.Part bodys = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
                    YPPersonalPresenter.UploadFile(bodys);
                    GlideUtils.displayRoundImg(YPUpdateInfoActivity.this, image_file, imgHead);


                } else {
                    File file2 = new File(image_file);
                    Log.e("tag", "onActivityResult: " + image_file);
                    Log.e("tag", "onActivityResultsssss: " + file2.exists());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("jpeg/jpg/png"), file2);
                    MultipartBody.Part bodys = MultipartBody.Part.createFormData("upload", file2.getName(), requestFile);
                    YPPersonalPresenter.UploadFile(bodys);
                    GlideUtils.displayRoundImg(YPUpdateInfoActivity.this, image_file, imgHead);
                }
                // Shown after the upload call and hidden again by onScuess or onFaile.
                showLoading();
            }
        } else if (resultCode == 1001) {
            if (requestCode == 1002) {
                String value = data.getStringExtra("name");
                String type = data.getStringExtra("type");
                Log.e("tag", "onActivityResult: "+type);
                // A type of "1" carries a new nickname; any other type is treated as an email.
                if (type.equals("1")){
                    // Only the field and the view change here. upload reads name from this field
                    // the next time it runs.
                    name = value;
                    if (!TextUtils.isEmpty(name)){
                        if (isNumeric(name) && name.length() == 11){
                            String hideNickname = name.substring(0, 3) + "****" + name.substring(7, 11);
                            nickname.setText(hideNickname);
                        }else {
                            nickname.setText(name);
                        }
                    }else {
                        nickname.setText(phones1);
                    }
                }else {
                    // An empty email brings back the placeholder, which upload and the email row
                    // treat as empty.
                    if (!TextUtils.isEmpty(value)){
                        email.setText(value);
                    }else {
                        email.setText("请输入邮箱");
                    }

                }

            }
        }
    }

    /**
     * Reads the DATA column of the first row, or null if the query returns null or no rows.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // A null cursor and an empty result both give null, which onActivityResult reports as
            // a read failure.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            // The cursor is closed on every path, including the early return and any exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean isNumeric(String str) {
        // The pattern allows zero or more digits, and matches() requires the whole string to fit.
        // So "123" is true, "12a" is false, and an empty string is true; callers pass only
        // non-empty names and also require length 11.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onScuess(Object obj) {
        dismissLoading();
        // An UploadFileBean is the avatar upload's answer: its message becomes the new avatar
        // reference and the full profile is sent with it. A YPRegisterClass answer only has its
        // message shown as a toast.
        if (obj instanceof UploadFileBean){
            msg = ((UploadFileBean) obj).getMsg();
            upload(msg);
        }else if (obj instanceof YPRegisterClass){
            ToastUtil.showText(YPUpdateInfoActivity.this, ((YPRegisterClass) obj).getMsg());
        }
    }

    /**
     * Sends the whole profile in one call: nickname comes from the stored name (the unmasked phone
     * when there is none), email and address from what the views show now (the email placeholder
     * is sent as empty), file only when msg is non-null.
     */
    public void upload(String msg){
        Map<String, Object> map = new HashMap<>();
        if (msg != null){
            // When msg is null, the file key is left out entirely instead of being sent empty.
            map.put("file",msg);
        }
        map.put("name",TextUtils.isEmpty(name) ? phones : name);
        // If no email was set, the placeholder text "请输入邮箱" is replaced by an empty string here.
        map.put("email",email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
        map.put("address",address.getText().toString());
        YPPersonalPresenter.upload(map,returnToken());
    }

    @Override
    public void onFaile(String errVo) {
        // Only hides the loading indicator and logs the error. No message is shown, and the picked
        // avatar preview stays on screen.
        dismissLoading();
        Log.e("tag", "onFaile: "+errVo );
    }


    @OnClick({R.id.im_back, R.id.re_nick, R.id.re_email, R.id.img_head,R.id.test_hand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_head:
            case R.id.test_hand:
                // The picker opens only when both read and write storage permissions are granted.
                // Otherwise AuthorityDialog is shown with the reason text and both permissions,
                // and the picker is not opened from this click.
                if (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    getShowImage();
                } else {
                    new AuthorityDialog("更换头像相册选择或者拍照", YPUpdateInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                }
                break;
            case R.id.re_nick:
                // Both rows open YPMyNickActivity under request 1002 with the same extras except
                // type: "1" here for nickname, "2" below for email. This row passes the email text
                // as shown, placeholder included.
                Intent intent = new Intent(this, YPMyNickActivity.class);
                intent.putExtra("file", msg);
                intent.putExtra("nickname", name);
                intent.putExtra("email", email.getText().toString());
                intent.putExtra("type", "1");
                intent.putExtra("phones",phones);
                startActivityForResult(intent, 1002);
                break;
            case R.id.re_email:
                Intent intent1 = new Intent(this, YPMyNickActivity.class);
                intent1.putExtra("file", msg);
                intent1.putExtra("nickname", name);
                // The email row sends an empty string in place of the placeholder, so the edit
                // screen starts blank.
                if (email.getText().toString().equals("请输入邮箱")){
                    intent1.putExtra("email", "");
                }else {
                    intent1.putExtra("email", email.getText().toString());
                }

                intent1.putExtra("type", "2");
                intent1.putExtra("phones",phones);
                startActivityForResult(intent1, 1002);
                break;
            default:
        }
    }
}
