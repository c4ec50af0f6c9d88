package io.dcloud.yuanpei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import io.dcloud.yuanpei.activity.login.YPLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): stubs/server, then the app under Robolectric from its launcher. It prints
 * what each screen shows and saves a PNG of it in target/: the privacy dialog of a first start,
 * the login screen after consent, and the home screen after logging in with the seeded account
 * 13800000001 / 123456. Not a test: surefire runs it only when asked (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * This runs only when named (-Dtest=AppStart), so it can print and save files freely.
     */
    @Test
    public void start() throws Exception {
        System.out.println("API server on " + AppRun.server().origin());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start shows the privacy dialog, since no consent is stored yet.
        show("1-first-start", main);

        AppRun.dialog(R.id.login_Dialog_consent_btn).findViewById(R.id.login_Dialog_consent_btn).performClick();
        // Two seconds on the looper clock run what the consent click posted with a delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRun.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        YPLoginActivity login = (YPLoginActivity) AppRun.open(shadowOf(main).getNextStartedActivity());
        show("2-login", login);

        Activity home = AppRun.login(login, "13800000001", "123456");
        // two seconds for the question-bank tab's answers to arrive
        long end = System.currentTimeMillis() + 2000;
        // Waits two seconds of real time while the main looper keeps delivering answers.
        AppRun.waitUntil(() -> System.currentTimeMillis() > end);
        show("3-home", home);
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        for (String text : AppRun.texts(activity)) {
            System.out.println("   " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picture is of the dialog when one shows, since it covers the activity.
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        // A view that was never laid out has zero size, and createBitmap rejects a zero width or
        // height.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Relative to the working directory, where target/ must already exist.
            File png = new File("target/" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (" + png + ")");
        }
    }
}
