/*
 * Drives MainActivity under Robolectric through each launch path. On a first start it shows the
 * consent dialog. Agreeing stores yinsi as 1, and after the update check and the 2-second splash
 * the login screen opens. Declining finishes the activity with the flag left at 0. The token tests
 * store the consent flag and a token through signIn before building the activity, so both are in
 * place when it starts. A valid token leads to the home screen, and an unknown one leads back to
 * login with a toast. nextScreen runs the splash delay, then waits for whichever screen the
 * activity starts.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: MainActivity as the app's launcher, on a first start and with a stored token.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void firstStartAsksForConsentThenOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is looked up by the consent button it holds, so this fails if setup did not
        // show the privacy dialog.
        Dialog dialog = AppRun.dialog(R.id.login_Dialog_consent_btn);
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.texts(main).toString().contains("《隐私政策》"));

        // Clicking consent is what writes the flag and lets the update check and splash go on.
        dialog.findViewById(R.id.login_Dialog_consent_btn).performClick();
        assertEquals(1, SharedPreferencesUtil.getInstance(main).getIntSP("yinsi"));
        // the update check answers from the server, then the splash waits 2 s before login
        AppRun.waitUntil(() -> !SharedPreferencesUtil.getInstance(main).getSP("highVersionsUrl").isEmpty());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // getNextStartedActivity also removes the intent from the shadow's queue, so it can be
        // read only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YPLoginActivity.class.getName(), next.getComponent().getClassName());
        // After handing over to login, MainActivity is expected to finish itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedTokenOpensHome() throws Exception {
        // The password is sent as its MD5 form, and the answer is JSON whose data.token is the
        // token a real sign-in would store.
        String login = AppRun.server().origin() + "/loginnew/login?type=1&phone=13800000001&pass=" + MD5Utils.MD5("123456");
        try (InputStream in = new URL(login).openStream()) {
            String token = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getString("token");
            signIn(token);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void unknownTokenGoesBackToLogin() {
        // A token the server does not know, to make the student-info request fail.
        signIn("no-such-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(YPLoginActivity.class.getName(), nextScreen(main));
        // The toast shown when the server rejects the stored token.
        assertEquals("您的账号已在其他设备登陆, 继续操作请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    private static void signIn(String token) {
        // Writes to the application's preferences, which the activity built afterwards reads
        // through the same utility.
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putSP("yinsi", 1);
        sp.putSP("token", token);
    }

    /** Runs the splash's 2 s and the answer to the student-info request. */
    private static String nextScreen(MainActivity main) {
        // Runs the 2-second splash first. The student-info answer then comes back from the server
        // at its own pace, so the next step polls instead of idling for a fixed time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        AppRun.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void decliningConsentCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.dialog(R.id.login_Dialog_disagree_btn).findViewById(R.id.login_Dialog_disagree_btn).performClick();
        assertTrue(main.isFinishing());
        // Declining writes no consent, so the flag still reads 0.
        assertEquals(0, SharedPreferencesUtil.getInstance(main).getIntSP("yinsi"));
    }
}
