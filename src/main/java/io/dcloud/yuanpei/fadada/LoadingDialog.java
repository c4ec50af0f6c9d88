package io.dcloud.yuanpei.fadada;

import android.app.Activity;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * The one loading dialog of the signing steps: shown when signing starts, closed by whichever
 * step ends the wait. The back key closes it too, since a failed step leaves it open.
 */
public class LoadingDialog {
    private static LoadingDailog dialog;

    public static void showDialogForLoading(Activity activity) {
        // Closes any earlier dialog first, so only one is ever held.
        cancelDialogForLoading();
        // A finishing activity cannot show a window, so dialog stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new LoadingDailog.Builder(activity).setMessage("加载中...").create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancelDialogForLoading() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window went with its activity
            }
        }
        // Cleared even when not showing, so a later call never touches a dialog of a closed
        // activity.
        dialog = null;
    }
}
