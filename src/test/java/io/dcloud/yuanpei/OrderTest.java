/*
 * Tests orders, agreements, payment and e-contract signing under Robolectric, reaching each screen
 * by tapping as a user does. The helpers get, token and bytes query the server directly over
 * HttpURLConnection to confirm what the server holds: pending agreements, unpaid orders and
 * document bytes. Signing is driven by hand in three calls made in this order for each step:
 * consent taps the dialog, signingPage waits for the WebViewActivity of the wanted type and sends
 * home to the background, and back returns the page's result to home. DownloadWebView replaces
 * Robolectric's WebView shadow so a test can reach the last WebView given a download listener.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.yuanpei.activity.WebViewActivity;
import io.dcloud.yuanpei.activity.YPAgreementActivity;
import io.dcloud.yuanpei.activity.jiangyi.ShowPdfActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.my.YPMyPayActivity;
import io.dcloud.yuanpei.fragment.my.YPNOrderFragment;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Orders, agreements and payment: 我的订单 from the mine tab, an order's agreements, paying an
 * unpaid order, and signing a pending agreement from the course and live tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderTest.DownloadWebView.class)
public class OrderTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test so the app and the direct queries reach the server.
        AppRun.server();
    }

    @Test
    public void myOrdersListPaidOrdersWithTheirItemsAndShowAnEmptyUnpaidList() {
        Activity orders = myOrders("13800000001", "123456");
        // Page 1 of 我的订单 is 已付款 and page 0 is the unpaid list.
        YPNOrderFragment paid = page(orders, 1);
        View unpaid = page(orders, 0).getView();
        // Both pages load on their own, so the wait covers both: the paid list gets its adapter,
        // and the unpaid page shows its net_lin layer.
        AppRun.waitUntil(() -> list(paid).getAdapter() != null && unpaid.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals(2, list(paid).getAdapter().getItemCount());
        String row = AppRun.texts(orders).toString();
        // One paid order with two items: ￥1980.00 + ￥2000.00 gives the ￥3980.00 shown as paid.
        assertTrue(row, row.contains("订单编号:B20260101, 项目名称: 初级会计:精讲班, 班型: 全程班, ￥1980.00, "
                + "项目名称: 中级会计:精讲班, 班型: 全程班, ￥2000.00, 已支付:, ￥3980.00, 查看协议"));
        assertEquals("暂无订单", ((android.widget.TextView) unpaid.findViewById(R.id.text_one)).getText().toString());
        // With no unpaid orders the list is hidden and the layer's text_one says 暂无订单.
        assertEquals(View.GONE, unpaid.findViewById(R.id.data_question_bank).getVisibility());
    }

    @Test
    public void aPaidOrdersAgreementsOpenAsPdfOrWebPage() throws Exception {
        Activity orders = myOrders("13800000001", "123456");
        RecyclerView agreements = agreements(orders);
        assertEquals(2, agreements.getAdapter().getItemCount());
        assertTrue(AppRun.texts(orders).containsAll(java.util.Arrays.asList("1. 【元培课堂班型协议】", "2. 【元培课堂高阶班型协议】")));

        // The first agreement is a PDF and opens in ShowPdfActivity; the second is a web page.
        agreements.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity pdf = AppRun.next(orders);
        assertEquals(ShowPdfActivity.class, pdf.getClass());
        byte[] document = bytes(pdf.getIntent().getStringExtra("url"));
        // ISO_8859_1 maps each byte to one char, so the "%PDF" header check works on binary data.
        assertTrue(new String(document, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        // downloaded for drawing (PdfRenderer does not run under Robolectric: the drawing is the device's)
        File file = new File(pdf.getCacheDir(), "contract.pdf");
        // The cache file is compared only once it has reached the full length, since it is written
        // while the test runs.
        AppRun.waitUntil(() -> file.length() == document.length);
        assertArrayEquals(document, Files.readAllBytes(file.toPath()));

        agreements.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity web = AppRun.next(orders);
        assertEquals(WebViewActivity.class, web.getClass());
        String url = web.getIntent().getStringExtra("url");
        // The WebView loaded exactly the URL passed in the intent.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(new String(bytes(url), StandardCharsets.UTF_8).contains("订单编号 B20260101"));

        // the dialog listens for the screen going off while it shows, and no longer once closed
        assertEquals(1, screenListeners());
        AppRun.dialog(R.id.look_order_content_dialog_imgBtn).findViewById(R.id.look_order_content_dialog_imgBtn).performClick();
        // Idling the main looper lets the dialog's close run before the receivers are counted
        // again.
        ShadowLooper.idleMainLooper();
        assertEquals(0, screenListeners());
    }

    @Test
    public void payingAnUnpaidOrderMakesThePayOrderButTheOrderStaysUnpaid() throws Exception {
        // The second student has two unpaid orders and no paid one.
        Activity orders = myOrders("13800000002", "654321");
        YPNOrderFragment unpaid = page(orders, 0);
        AppRun.waitUntil(() -> list(unpaid).getAdapter() != null);
        assertEquals(2, list(unpaid).getAdapter().getItemCount());
        list(unpaid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.submit).performClick();
        Activity pay = AppRun.next(orders);
        // The first unpaid row's submit button opens YPMyPayActivity for order 1004.
        assertEquals("1004", pay.getIntent().getStringExtra("orderid"));
        assertTrue(AppRun.texts(pay).contains("¥1280.00"));

        // The first tap uses the method selected by default, which answers 未安装微信. rb_ali then
        // switches to Alipay.
        pay.findViewById(R.id.pay_sure).performClick();
        AppRun.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.rb_ali).performClick();
        pay.findViewById(R.id.pay_sure).performClick();
        AppRun.waitUntil(() -> "未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // With neither app installed, the pay screen stays open and sets no OK result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // state=0 asks the server for unpaid orders. The order number is still in that list, so
        // nothing was paid.
        JSONObject list = JSON.parseObject(get("/pay_apple/my_order?state=0", token("13800000002", "654321")));
        assertTrue(list.getJSONArray("data").toString().contains("B20261202"));
    }

    @Test
    public void payingAnOrderTheServerDoesNotKnowShowsItsMessage() {
        AppRun.login("13800000002", "654321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPMyPayActivity.class);
        // The order belongs to the first student, while the token is the second's, so the server
        // answers 订单不存在 and the screen shows that message.
        intent.putExtra("orderid", "1001");  // the first student's
        intent.putExtra("price", "398000");
        Activity pay = AppRun.open(intent);
        pay.findViewById(R.id.pay_sure).performClick();
        AppRun.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myOrdersWithATokenTheServerDoesNotKnowGoBackToLogin() {
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        // the stored token is one that the server does not know (as after a login on another device)
        SharedPreferencesUtil.getInstance(mine.getContext()).putSP("token", "no-such-token");
        mine.getView().findViewById(R.id.my_order).performClick();
        Activity orders = AppRun.next(mine.getActivity());
        // The wait ends when 我的订单 starts an activity, which is the login screen.
        AppRun.waitUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(YPLoginActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您的账号已在其他设备登陆, 继续操作请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingFromTheCourseTabListsTheContractWithTheOrderForDownload() throws Exception {
        Fragment course = AppRun.tab("13800000061", "616161", 1);
        // The course tab shows the signing dialog for this student's pending agreement.
        sign(course.getActivity(), "学员六一");
        // The server drops the agreement from the pending list once signing is done.
        AppRun.waitUntil(() -> pendingAgreements("13800000061", "616161") == 0);

        Activity orders = myOrders("13800000061", "616161");
        RecyclerView agreements = agreements(orders);
        agreements.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        String contract = opened.getStringExtra("url");
        // The signed contract's entry opens a web page at the server's /fdd/contract/view address,
        // not a PDF screen.
        assertTrue(contract, contract.startsWith(AppRun.server().origin() + "/fdd/contract/view?"));
        byte[] document = bytes(contract);
        assertTrue(new String(document, StandardCharsets.ISO_8859_1).contains("order B20260661, signed by C61"));

        // 下载: the WebView that loads the contract's address hands the file to its download listener
        DownloadWebView.last = null;
        agreements.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.down_xie).performClick();
        AppRun.waitUntil(() -> DownloadWebView.last != null);
        // The test asks the server itself for the response headers, then passes them to the
        // download listener as a WebView would for a file. The listener then stores the file.
        HttpURLConnection answer = (HttpURLConnection) new URL(DownloadWebView.last.getLastLoadedUrl()).openConnection();
        DownloadWebView.last.getDownloadListener().onDownloadStart(DownloadWebView.last.getLastLoadedUrl(), "",
                answer.getHeaderField("Content-Disposition"), answer.getContentType(), answer.getContentLengthLong());
        AppRun.waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is saved under download/app in the external files dir. Exactly one file is
        // there, with the contract's bytes.
        File[] files = new File(orders.getExternalFilesDir(""), "download/app").listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(document, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void signingFromTheLiveTabSignsTheAgreement() throws Exception {
        Fragment live = AppRun.tab("13800000062", "626262", 2);
        sign(live.getActivity(), "学员六二");
        AppRun.waitUntil(() -> pendingAgreements("13800000062", "626262") == 0);
    }

    @Test
    public void signingDialogOpensTheAgreementItNames() {
        Activity home = AppRun.tab("13800000063", "636363", 1).getActivity();
        // The signing dialog's text names the agreement as a clickable span. Its first span opens
        // YPAgreementActivity.
        TextView text = AppRun.dialog(R.id.login_Dialog_atexts).findViewById(R.id.login_Dialog_atexts);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Activity agreement = AppRun.next(home);
        assertEquals(YPAgreementActivity.class, agreement.getClass());
        assertEquals("示例平台高端班型协议", AppRun.texts(agreement).get(0));
    }

    @Test
    public void leavingTheVerificationUnfinishedOpensItAgainInsteadOfSigning() throws Exception {
        Activity home = AppRun.tab("13800000063", "636363", 1).getActivity();
        consent();
        Activity verify = signingPage(home, 1);
        // The id card value is too short, so the server answers with the form again and
        // verification stays unfinished.
        String form = new String(bytes(verify.getIntent().getStringExtra("url") + "&name=x&id_card=123"), StandardCharsets.UTF_8);
        assertTrue(form.contains("<form"));
        back(home, verify);
        consent();
        // After an unfinished verification, the next consent opens the verification page (type 1)
        // again instead of the signing page (type 2). The server still holds the one pending
        // agreement.
        Activity again = signingPage(home, 1);
        assertEquals("实名认证", AppRun.texts(again).get(0));
        assertEquals(1, pendingAgreements("13800000063", "636363"));
    }

    /**
     * The e-contract flow from the tab's signing dialog: the verification page, filled as a browser
     * sends its form, then the signing page, confirmed the same way.
     */
    private static void sign(Activity home, String name) throws Exception {
        consent();
        Activity verify = signingPage(home, 1);
        assertEquals("实名认证", AppRun.texts(verify).get(0));
        // The name is URL-encoded because it is Chinese text in a query string. The reply must say
        // 认证成功 before signing is tried.
        String verified = new String(bytes(verify.getIntent().getStringExtra("url") + "&name="
                + URLEncoder.encode(name, "UTF-8") + "&id_card=11010119900101123X"), StandardCharsets.UTF_8);
        assertTrue(verified.contains("认证成功"));
        back(home, verify);
        consent();
        // Only after verification succeeds does consent lead to the signing page, type 2. Sending
        // &confirm=1 there signs.
        Activity sign = signingPage(home, 2);
        assertTrue(new String(bytes(sign.getIntent().getStringExtra("url") + "&confirm=1"), StandardCharsets.UTF_8).contains("签署成功"));
        back(home, sign);
        // each signing dialog, shown twice, stopped listening for the screen when it closed
        assertEquals(0, screenListeners());
    }

    /** The receivers listening for the screen going off: the shown dialogs' (ScreenListenerUtils). */
    private static long screenListeners() {
        // Counts registered receivers whose filter has ACTION_SCREEN_OFF, the action
        // ScreenListenerUtils registers for.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)).count();
    }

    /** Taps 同意并签署 on the signing dialog once it shows (granting what it asks for), a while after any earlier tap. */
    private static void consent() {
        Dialog dialog = AppRun.dialog(R.id.login_Dialog_consent_btns);
        // The permissions are granted before the tap, so the dialog's action goes ahead without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Advances the main looper by one second before the click, so earlier work runs and this
        // tap comes a second after any earlier one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.findViewById(R.id.login_Dialog_consent_btns).performClick();
    }

    /**
     * Opens the page (WebViewActivity, 1 verification, 2 signing) that the tab starts for a result,
     * passing over what else the tab opened; the home screen goes to the background.
     */
    private static Activity signingPage(Activity home, int type) {
        // Any other activity started from home is taken off the queue, so the peek reaches the
        // WebViewActivity with the wanted type extra.
        AppRun.waitUntil(() -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            boolean page = next != null && next.getComponent().getClassName().equals(WebViewActivity.class.getName())
                    && next.getIntExtra("type", 0) == type;
            if (next != null && !page) {
                shadowOf(home).getNextStartedActivity();
            }
            return page;
        });
        // The ActivityController that built home is read from its shadow. Pausing and stopping
        // home copies what Android does when a new activity covers it.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(home), "controller");
        controller.pause().stop();
        return AppRun.next(home);
    }

    /** Leaves the page: the home screen comes back with the page's result. */
    private static void back(Activity home, Activity page) {
        // im_back finishes the page after it sets its result.
        page.findViewById(R.id.im_back).performClick();
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(home), "controller");
        // Restart and start run before the result is delivered, and resume runs after it, in the
        // order Android calls onActivityResult before onResume.
        controller.restart().start();
        shadowOf(home).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        controller.resume();
    }

    /** Logs in, opens the mine tab and 我的订单. */
    private static Activity myOrders(String phone, String password) {
        // Tab index 3 is the mine tab, which holds the 我的订单 entry.
        Fragment mine = AppRun.tab(phone, password, 3);
        mine.getView().findViewById(R.id.my_order).performClick();
        return AppRun.next(mine.getActivity());
    }

    private static YPNOrderFragment page(Activity orders, int index) {
        // The pager's adapter gives the page fragment by index: 0 unpaid, 1 paid.
        return (YPNOrderFragment) ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.question_pager))
                .getAdapter()).getItem(index);
    }

    private static RecyclerView list(YPNOrderFragment page) {
        return page.getView().findViewById(R.id.data_question_bank);
    }

    /** 已付款's first order: taps 查看协议 and returns the list of its agreements. */
    private static RecyclerView agreements(Activity orders) {
        YPNOrderFragment paid = page(orders, 1);
        AppRun.waitUntil(() -> list(paid).getAdapter() != null);
        // Taps 查看协议 on the first paid order, which opens a dialog with its agreements.
        list(paid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.see_agree).performClick();
        RecyclerView agreements = AppRun.dialog(R.id.look_order_content_Recycler).findViewById(R.id.look_order_content_Recycler);
        // Waits until the first agreement row is laid out, so the callers can click it at once.
        AppRun.waitUntil(() -> agreements.findViewHolderForAdapterPosition(0) != null);
        return agreements;
    }

    /** The student's pending agreements as the server now holds them (its login answer). */
    private static int pendingAgreements(String phone, String password) {
        try {
            // agree_id_app_list holds the agreements still to sign, so its size is the pending
            // count.
            return JSON.parseObject(get("/person/stu_info", token(phone, password))).getJSONObject("data")
                    .getJSONArray("agree_id_app_list").size();
        } catch (Exception e) {
            // Checked exceptions are wrapped, so this can be called inside the waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    private static String token(String phone, String password) throws Exception {
        // Logs in as the app does, with the password as its MD5 and an empty token, and returns
        // the token from the reply's data.
        return JSON.parseObject(get("/loginnew/login?type=1&phone=" + phone + "&pass=" + MD5Utils.MD5(password), ""))
                .getJSONObject("data").getString("token");
    }

    /** The server's answer at the path, with the token. */
    private static String get(String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppRun.server().origin() + path).openConnection();
        // The token goes in the Authorization header, the same key BaseFragment.returnToken puts
        // in the app's requests.
        connection.setRequestProperty("Authorization", token);
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read as UTF-8 and closed by try-with-resources.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What a browser gets at the address. */
    private static byte[] bytes(String url) throws Exception {
        // No token is sent, so this gets what an address gives without login.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Robolectric's WebView, which also keeps the last one given a download listener. */
    @Implements(WebView.class)
    public static class DownloadWebView extends ShadowWebView {
        /**
         * Static, so one field serves every WebView. Tests clear it before the step they wait on.
         */
        static DownloadWebView last;

        @Implementation
        @Override
        protected void setDownloadListener(android.webkit.DownloadListener listener) {
            // The super call keeps the listener, so getDownloadListener still returns it to the
            // test.
            super.setDownloadListener(listener);
            last = this;
        }
    }
}
