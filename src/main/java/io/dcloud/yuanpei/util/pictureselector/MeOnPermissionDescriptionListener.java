/*
 * Adds an explanatory TextView to the picker fragment's root view when a permission request
 * starts, and removes it in onDismiss. The view's tag is the only link between the two calls; no
 * reference to the view is kept.
 */
package io.dcloud.yuanpei.util.pictureselector;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.permissions.PermissionConfig;

/**
 * While the picker asks for a permission, a band at the top of its screen says what the
 * permission is for; it is taken away when the request ends.
 */
public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {
    /**
     * onDismiss finds the band again through this tag.
     */
    private static final String TAG = "permission_description";

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        View root = fragment.getView();
        // A fragment without a view, or one whose root is not a ViewGroup, gets no band.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        TextView tv = new TextView(fragment.getContext());
        tv.setTag(TAG);
        tv.setTextSize(14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, truncated, e.g. 40 px at density 2.5.
        int padding = (int) (16 * root.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first permission chooses the text: camera gets the camera note, anything else
        // the storage note.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            tv.setText("相机权限使用说明\n用于拍摄照片");
        } else {
            tv.setText("存储权限使用说明\n用于读取、保存和上传图片");
        }
        ((ViewGroup) root).addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDismiss(Fragment fragment) {
        View root = fragment.getView();
        // With no root, or no band found, this does nothing.
        if (root instanceof ViewGroup) {
            View tv = root.findViewWithTag(TAG);
            if (tv != null) {
                ((ViewGroup) root).removeView(tv);
            }
        }
    }
}
