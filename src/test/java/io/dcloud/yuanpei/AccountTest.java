/*
 * Robolectric tests that drive the login, registration, password and scan screens through their
 * real views against a local ApiServer from AppRun.server(). Each test builds activities, types
 * into fields and taps buttons, then waits for a toast or for the next activity opened. Waiting
 * through AppRun.waitUntil lets server replies arrive before the assertions run. SMS codes are
 * never guessed: sendCode clears the server's stored code for the phone, taps the send button and
 * reads the new code from server.smsCodes, and wrong derives a code that differs from it.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.YPUserAgreementActivity;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.zxing.activity.CaptureActivity;
import io.dcloud.yuanpei.server.ApiServer;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts: SMS login, registration, password reset and change, the agreement pages, scan login.
 * Accounts 13800000011 and 13800000013 (reset), 13800000012 (change) are seeded for these tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared with sendCode and wrong, which read its smsCodes map, and with webPage, which builds
     * URLs from its origin.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // Sets "yinsi" to 1 before every test; only the agreement test sets it to 0, and
        // MainActivity then shows the dialog that holds the agreement links.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("yinsi", 1);
    }

    @Test
    public void smsCodeLogsIn() {
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        // Switches the login screen to SMS code mode before the phone and code are typed.
        click(login, R.id.verf_login);
        type(login, R.id.login_ed, "13800000013");
        String code = sendCode(login, R.id.get_verf, "13800000013");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // A wrong code must first give 验证码错误; the right code then goes into the same field and
        // logs in.
        type(login, R.id.login_codeDemo_ed, wrong("13800000013"));
        click(login, R.id.login_btn);
        toast("验证码错误");
        type(login, R.id.login_codeDemo_ed, code);
        click(login, R.id.login_btn);
        assertEquals(HomeActivity.class, AppRun.next(login).getClass());
    }

    @Test
    public void registersThenLogsIn() throws Exception {
        Activity regist = registScreen();
        type(regist, R.id.etAccount, "13900000011");
        String code = sendCode(regist, R.id.tvCheckCode, "13900000011");
        // The toast confirms the send; the code itself was already read from the server.
        toast("验证码已发送");
        type(regist, R.id.etCheckCode, code);
        type(regist, R.id.new_pws, "246810");
        type(regist, R.id.sure_new_pws, "246810");
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(true);
        click(regist, R.id.btSubmit);
        assertEquals(HomeActivity.class, AppRun.next(regist).getClass());
        // a new student id, above every seeded one
        int seeded = 0;
        // data.json is read as a class-path resource beside ApiServer; its users array holds every
        // seeded account.
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            for (JsonElement user : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("users")) {
                seeded = Math.max(seeded, user.getAsJsonObject().get("stu_id").getAsInt());
            }
        }
        // The new id is read from shared preferences, where registration stores it.
        assertTrue(Integer.parseInt(SharedPreferencesUtil.getInstance(regist).getSP("stu_id")) > seeded);
    }

    @Test
    public void registrationRefusesWhatItChecks() {
        Activity regist = registScreen();
        type(regist, R.id.etAccount, "13900000012");
        // With only the phone filled in, the missing code is reported first.
        click(regist, R.id.btSubmit);
        toast("请输入验证码");
        type(regist, R.id.etCheckCode, "123456");
        type(regist, R.id.new_pws, "246810");
        // The two passwords differ by one digit to reach the mismatch check, which comes before
        // the agreement check.
        type(regist, R.id.sure_new_pws, "246811");
        click(regist, R.id.btSubmit);
        toast("两次输入的密码不一致");
        type(regist, R.id.sure_new_pws, "246810");
        click(regist, R.id.btSubmit);
        // The agreement checkbox is still unticked, so this is the last local check.
        toast("同意用户协议，隐私协议后方可注册");
        // a phone already registered: the phone check, then the server's refusal
        type(regist, R.id.etAccount, "13800000001");
        click(regist, R.id.tvCheckCode);
        toast("该手机号已注册，请直接登录");
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(true);
        // Every local check now passes, so this refusal comes from the server.
        click(regist, R.id.btSubmit);
        toast("该手机号已注册");
    }

    @Test
    public void resetPasswordLogsInWithTheNewOne() {
        Activity home = reset("13800000011", "111222");
        assertEquals(HomeActivity.class, home.getClass());
        // a non-student with orders lands on the mine tab
        assertEquals(3, home.getIntent().getIntExtra("tab", 0));
        // The old password no longer works after the reset.
        assertFails("13800000011", "111111");
        // a student is shown his question bank, as after a login (his password stays: the scan test logs in with it)
        View bank = AppRun.show((FragmentActivity) reset("13800000013", "131313"), 0).getView();
        // Waits until the bank content has loaded from the server.
        AppRun.waitUntil(() -> AppRun.find(bank, "初级会计实务") != null);
    }

    /** Resets the phone's password from the login screen's 忘记密码 and opens the screen it starts. */
    private Activity reset(String phone, String password) {
        // A fresh login screen on each call lets reset run several times in one test.
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        click(login, R.id.login_forget_password);
        Activity forget = AppRun.next(login);
        type(forget, R.id.etAccount, phone);
        type(forget, R.id.etCheckCode, sendCode(forget, R.id.tvCheckCode, phone));
        type(forget, R.id.new_pws, password);
        type(forget, R.id.sure_new_pws, password);
        click(forget, R.id.btSubmit);
        // Returns the screen opened after a successful reset, which is HomeActivity in the tests
        // here.
        return AppRun.next(forget);
    }

    @Test
    public void wrongCodesAndEmptyFieldsAreRefused() {
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        click(login, R.id.verf_login);
        // Tapping send with no phone typed gives 请输入手机号.
        click(login, R.id.get_verf);
        toast("请输入手机号");
        type(login, R.id.login_ed, "13800000013");
        // With a phone but no code typed, the login button stays disabled.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());

        click(login, R.id.login_forget_password);
        Activity forget = AppRun.next(login);
        type(forget, R.id.etAccount, "13900000019");
        // An unregistered phone is refused when a code is asked for.
        click(forget, R.id.tvCheckCode);
        toast("该账号未注册，请先注册");
        type(forget, R.id.etAccount, "13800000013");
        type(forget, R.id.etCheckCode, wrong("13800000013"));
        type(forget, R.id.new_pws, "333444");
        type(forget, R.id.sure_new_pws, "333444");
        click(forget, R.id.btSubmit);
        toast("验证码错误");
        // The new password is refused, which shows that a wrong code leaves the old password in
        // place.
        assertFails("13800000013", "333444");
    }

    @Test
    public void changePasswordFromTheMineTab() {
        // AppRun.tab logs in with this phone and password and returns the fragment of tab 3.
        Fragment mine = AppRun.tab("13800000012", "121212", 3);
        mine.getView().findViewById(R.id.my_update_pws).performClick();
        Activity update = AppRun.next(mine.getActivity());
        type(update, R.id.et_code, sendCode(update, R.id.tv_get_code, "13800000012"));
        type(update, R.id.et_new_pws, "212121");
        type(update, R.id.et_sure_pws, "212121");
        click(update, R.id.bt_submit);
        // The update screen closes itself after the change; the toast is read only then.
        AppRun.waitUntil(update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password reaches HomeActivity.
        assertEquals(HomeActivity.class, AppRun.login("13800000012", "212121").getClass());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // With yinsi at 0, MainActivity opens the dialog whose text carries the links.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("yinsi", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = AppRun.dialog(R.id.login_Dialog_text).findViewById(R.id.login_Dialog_text);
        // The spans come in text order: first the user agreement, then the privacy policy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertPage(main, YPUserAgreementActivity.class, "用户协议");
        links[1].onClick(text);
        assertPage(main, WebViewActivity.class, "隐私政策");

        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("yinsi", 1);
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        click(login, R.id.login_protocol);
        assertPage(login, YPUserAgreementActivity.class, "用户协议");
        click(login, R.id.login_policy);
        assertPage(login, WebViewActivity.class, "隐私政策");

        // The registration screen carries the same two links under the same ids.
        Activity regist = registScreen();
        click(regist, R.id.login_protocol);
        assertPage(regist, YPUserAgreementActivity.class, "用户协议");
        click(regist, R.id.login_policy);
        assertPage(regist, WebViewActivity.class, "隐私政策");
    }

    @Test
    public void scanLoginTakesAnIssuedCodeOnce() throws Exception {
        // Logs in as the student whose password the reset test set.
        AppRun.login("13800000013", "131313");
        // Fetching the web page with an empty code makes the server issue a new one inside <p
        // id=code>.
        Matcher issued = Pattern.compile("<p id=code>(\\w+)</p>").matcher(webPage(""));
        assertTrue(issued.find());
        String code = issued.group(1);
        // CaptureActivity takes the code from its "result" extra; AppRun.next then returns the
        // confirmation screen that it opens.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("result", code);
        Activity sure = AppRun.next(AppRun.open(scan));
        click(sure, R.id.tv_login);
        AppRun.waitUntil(sure::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Asking the page about the same code now reports which phone logged in with it.
        assertTrue(webPage(code).contains("登录成功: 13800000013"));

        // the same code again, no code, a code that the server never issued
        AppRun.open(scan);
        toast("二维码已失效，请刷新后重新扫描");
        // Clears the latest toast, so the next wait needs a toast shown after this point.
        ShadowToast.reset();
        Activity capture = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        // Tapping confirm with no code typed.
        click(capture, R.id.tv_sure);
        toast("请输入二维码内容");
        // A code the server never issued gets the same expiry message as a used one.
        type(capture, R.id.et_code, "no-such-code");
        click(capture, R.id.tv_sure);
        toast("二维码已失效，请刷新后重新扫描");
    }

    /** Login screen, 立即注册, the first project of the interest choice, then the registration screen. */
    private static Activity registScreen() {
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        click(login, R.id.regist_lin);
        Activity interest = AppRun.next(login);
        // Waits for the interest list to load from the server before searching it.
        AppRun.waitUntil(() -> AppRun.texts(interest).contains("初级会计"));
        // find searches the whole window, so the project is found by its label wherever it sits.
        find(interest.getWindow().getDecorView(), "初级会计").performClick();
        click(interest, R.id.submit);
        return AppRun.next(interest);
    }

    private static View find(View view, String text) {
        // Depth-first in child order with an exact text match; the first match wins, and the
        // result is null when nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        AppRun.tap(activity.findViewById(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the screen's get-code button and returns the code that the server "sent" (it keeps and logs it). */
    private String sendCode(Activity activity, int id, String phone) {
        // Removing the old code first keeps the wait below from passing on a code sent earlier.
        server.smsCodes.remove(phone);
        click(activity, id);
        AppRun.waitUntil(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    /** A code that is not the one the server holds for the phone. */
    private String wrong(String phone) {
        // Any six digits other than the held code will do: 000000, unless that is the held code.
        return "000000".equals(server.smsCodes.get(phone)) ? "111111" : "000000";
    }

    private static void toast(String text) {
        // Passes as soon as the latest toast has this text, including a toast shown before the
        // call.
        AppRun.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertFails(String phone, String password) {
        // Uses the login screen's default password mode; the checkbox is ticked, so the refusal
        // shown is the login result.
        YPLoginActivity login = Robolectric.buildActivity(YPLoginActivity.class).setup().get();
        type(login, R.id.login_ed, phone);
        type(login, R.id.login_codeDemo_ed, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_btn);
        toast("账号或密码错误");
    }

    private static void assertPage(Activity from, Class<?> page, String title) {
        Activity opened = AppRun.next(from);
        assertEquals(page, opened.getClass());
        // Each page is identified by its class and its toolbar title.
        assertEquals(title, ((TextView) opened.findViewById(R.id.toolbar_title)).getText().toString());
    }

    private String webPage(String code) throws Exception {
        // A plain HTTP GET to the server's web page; the whole body is read as UTF-8.
        try (InputStream in = new URL(server.origin() + "/web/qr_login?code=" + code).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
