/*
 * Chooses a message from the first denied permission and shows it in PictureSelector's
 * RemindDialog; the button then opens the app settings under the same request code and closes the
 * dialog.
 */
package io.dcloud.yuanpei.util.pictureselector;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.dialog.RemindDialog;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;

/**
 * When the picker's permission is refused, says what is missing and offers the app's settings;
 * PictureSelector checks the permission again when the settings screen returns.
 */
public class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

    @Override
    public void onDenied(final Fragment fragment, String[] permissionArray, final int requestCode, OnCallbackListener<Boolean> call) {
        String tips;
        // Only permissionArray[0] is checked: camera first, then audio recording, and anything
        // else gets the storage text; an empty array throws here.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            tips = "缺少相机权限\n可能会导致不能使用摄像头功能";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            tips = "缺少录音权限\n访问您设备上的音频、媒体内容和文件";
        } else {
            tips = "缺少存储权限\n访问您设备上的照片、媒体内容和文件";
        }
        final RemindDialog dialog = RemindDialog.buildDialog(fragment.getContext(), tips);
        dialog.setButtonText("去设置");
        dialog.setOnDialogClickListener(new RemindDialog.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                // Passing requestCode lets the fragment match the return from settings to this
                // request.
                PermissionUtil.goIntentSetting(fragment, requestCode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
