/*
 * Exercises the mine tab and each screen it opens, by logging in through AppRun.tab, tapping views
 * and checking both what the screens show and what the server then returns. Pictures are simulated
 * by writing a small PNG to disk and handing a PictureSelector result intent to the screen with
 * receiveResult, and editor screens' results are passed back the same way. Screens that the app
 * expects to be covered and uncovered are moved through pause and resume by reflection, which is
 * how lists refresh after an edit. call and fetch read the server directly, with the token the app
 * stored, to confirm that changes were saved.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import io.dcloud.yuanpei.activity.course.YPCollectCourseListActivity;
import io.dcloud.yuanpei.activity.doexeces.YPDoCollActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.util.MD5Utils;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.wheel.CityPickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The mine tab (MineFragment) and the screens it opens, against stubs/server: the profile and
 * avatar, addresses, feedback, messages, questions to the teachers, cancellation, about, logout.
 * Accounts that a test changes are this area's own (13800000051 to 56).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** A 16 x 16 PNG, the picture that the tests pick. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2"
            + "AAAAFklEQVR42mOw7/lPEmIY1TCqYfhqAAC8FMoQvvBYmwAAAABJRU5ErkJggg==");

    @Before
    public void setUp() throws Exception {
        // The server handle is the same one read later through origin() and through its db field.
        AppRun.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the picker's double-click guard keeps its static while Robolectric's clock starts anew
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -600L);
    }

    @Test
    public void tabShowsTheStudentAndTheRedDot() {
        // Tab index 3 is the mine tab; the nickname and avatar come from asynchronous requests, so
        // each is awaited.
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        TextView nickname = mine.getView().findViewById(R.id.nickname);
        AppRun.waitUntil(() -> nickname.getText().toString().equals("张三"));
        assertEquals("138****0001", text(mine.getView(), R.id.phone));
        AppRun.waitUntil(() -> AppRun.texts(mine.getActivity()).contains("有新回复"));
        ImageView head = mine.getView().findViewById(R.id.img_head);
        AppRun.waitUntil(() -> head.getDrawable() != null);
    }

    @Test
    public void newAvatarNicknameAndEmailAreSavedAndShownOnTheTab() throws Exception {
        Fragment mine = AppRun.tab("13800000051", "123456", 3);
        Activity home = mine.getActivity();
        AppRun.waitUntil(() -> text(mine.getView(), R.id.nickname).equals("王五"));
        tap(mine.getView().findViewById(R.id.lin_head));
        Activity update = AppRun.next(home);
        // The tab is paused as the system does when the profile screen covers it, so the resume
        // later triggers its reload.
        pause(home);

        tap(update.findViewById(R.id.img_head));
        Intent gallery = shadowOf(update).getNextStartedActivity();
        // The picture is delivered as the gallery's result; the screen uploads it and saves the
        // profile, then toasts success.
        shadowOf(update).receiveResult(gallery, Activity.RESULT_OK, picked(picture(update, "head.png")));
        AppRun.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first entry of the profile list carries the avatar path, which fetch turns into a
        // URL to compare its bytes with the picked picture.
        String avatar = call("/blem/u_list", token()).getJSONArray("list").getJSONObject(0).getString("stu_file");
        assertArrayEquals(PNG, fetch(avatar));

        edit(update, R.id.re_nick, "王小五");
        assertEquals("王小五", text(update, R.id.nickname));
        edit(update, R.id.re_email, "wu@example.com");
        // a second email edit keeps the nickname
        edit(update, R.id.re_email, "xiaowu@example.com");
        assertEquals("xiaowu@example.com", text(update, R.id.email));
        assertEquals("王小五", text(update, R.id.nickname));
        update.finish();
        // Resuming the tab makes it request the profile again, so the new nickname appears without
        // restarting the screen.
        resume(home);
        AppRun.waitUntil(() -> text(mine.getView(), R.id.nickname).equals("王小五"));
        JSONObject profile = call("/blem/u_list", token()).getJSONArray("list").getJSONObject(0);
        assertEquals("王小五", profile.getString("stu_name"));
        assertEquals("xiaowu@example.com", profile.getString("stu_email"));
        // The text edits after the upload leave the saved avatar path as it was.
        assertEquals(avatar, profile.getString("stu_file"));
    }

    @Test
    public void newAvatarKeepsAPhoneNicknameAndNoEmail() throws Exception {
        Fragment mine = AppRun.tab("13800000056", "123456", 3);
        // A student with no nickname is shown by the phone number on the tab but masked as
        // 138****0056 on the profile screen.
        AppRun.waitUntil(() -> text(mine.getView(), R.id.nickname).equals("13800000056"));
        tap(mine.getView().findViewById(R.id.lin_head));
        Activity update = AppRun.next(mine.getActivity());
        assertEquals("138****0056", text(update, R.id.nickname));
        tap(update.findViewById(R.id.img_head));
        Intent gallery = shadowOf(update).getNextStartedActivity();
        shadowOf(update).receiveResult(gallery, Activity.RESULT_OK, picked(picture(update, "head56.png")));
        AppRun.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject profile = call("/blem/u_list", token()).getJSONArray("list").getJSONObject(0);
        assertEquals("13800000056", profile.getString("stu_name"));
        // Uploading an avatar sends the phone number as the name and an empty email rather than
        // the masked text.
        assertEquals("", profile.getString("stu_email"));
    }

    /** YPMyNickActivity from the profile screen's row: the value saved, handed back to the profile screen. */
    private static void edit(Activity update, int row, String value) {
        tap(update.findViewById(row));
        // The intent the row started is reused both to open the editor and to address the result
        // back to the profile screen's onActivityResult.
        Intent intent = shadowOf(update).getNextStartedActivity();
        Activity nick = AppRun.open(intent);
        ((EditText) nick.findViewById(R.id.ed_nick)).setText(value);
        tap(nick.findViewById(R.id.toolbar_right_test));
        // Saving is asynchronous; the editor finishes only after the server answers, so the result
        // is read after that.
        AppRun.waitUntil(nick::isFinishing);
        shadowOf(update).receiveResult(intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
    }

    @Test
    public void nicknameAndEmailEditorsCheckTheirFields() {
        Fragment mine = AppRun.tab("13800000051", "123456", 3);
        tap(mine.getView().findViewById(R.id.lin_head));
        Activity update = AppRun.next(mine.getActivity());
        for (int row : new int[]{R.id.re_nick, R.id.re_email}) {
            tap(update.findViewById(row));
            Activity nick = AppRun.next(update);
            ((EditText) nick.findViewById(R.id.ed_nick)).setText(row == R.id.re_nick ? " " : "xiaowu@");
            tap(nick.findViewById(R.id.toolbar_right_test));
            assertEquals(row == R.id.re_nick ? "昵称不能为空" : "邮箱格式不正确", ShadowToast.getTextOfLatestToast());
            assertFalse(nick.isFinishing());
        }
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        Fragment mine = AppRun.tab("13800000053", "123456", 3);
        tap(mine.getView().findViewById(R.id.my_address));
        Activity list = AppRun.next(mine.getActivity());
        RecyclerView rows = list.findViewById(R.id.recy_address);
        // This account starts with two addresses; the adapter is set only once they load.
        AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        tap(list.findViewById(R.id.toolbar_right_test));
        Activity add = AppRun.next(list);
        ((EditText) add.findViewById(R.id.ed_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13700000053");
        ((EditText) add.findViewById(R.id.ed_detail_address)).setText("王府井大街1号");
        tap(add.findViewById(R.id.tv_choose_loca));
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog);
        // The city picker's confirm accepts its initial selection, which the saved address shows
        // as 北京市北京市东城区.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((Switch) add.findViewById(R.id.switch_address)).setChecked(true);
        tap(add.findViewById(R.id.commit));
        AppRun.waitUntil(add::isFinishing);
        // The list is refreshed by a pause and resume, as when the add screen closes, and must now
        // hold three rows.
        List<String> shown = reload(list, rows, 3);
        assertTrue(shown.contains("北京市北京市东城区王府井大街1号"));
        // Saving the new address as default leaves exactly one row with the default mark, the new
        // third row.
        assertEquals(1, defaults(rows));
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.img_default).getVisibility());

        tap(rows.getChildAt(2).findViewById(R.id.bianji));
        Activity edit = AppRun.next(list);
        ((EditText) edit.findViewById(R.id.ed_detail_address)).setText("王府井大街2号");
        tap(edit.findViewById(R.id.commit));
        AppRun.waitUntil(edit::isFinishing);
        assertTrue(reload(list, rows, 3).contains("北京市北京市东城区王府井大街2号"));

        tap(rows.getChildAt(2).findViewById(R.id.bianji));
        Activity delete = AppRun.next(list);
        tap(delete.findViewById(R.id.toolbar_right_test));
        // The dialog's no_btn carries the deletion through; the screen then finishes and the list
        // drops back to two rows.
        tap(AppRun.dialog(R.id.no_btn).findViewById(R.id.no_btn));
        AppRun.waitUntil(delete::isFinishing);
        assertFalse(reload(list, rows, 2).contains("北京市北京市东城区王府井大街2号"));
    }

    @Test
    public void addressPhoneIsCheckedByTheScreenThenByTheServer() {
        Fragment mine = AppRun.tab("13800000053", "123456", 3);
        tap(mine.getView().findViewById(R.id.my_address));
        Activity list = AppRun.next(mine.getActivity());
        tap(list.findViewById(R.id.toolbar_right_test));
        Activity add = AppRun.next(list);
        ((EditText) add.findViewById(R.id.ed_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.ed_detail_address)).setText("王府井大街1号");
        tap(add.findViewById(R.id.tv_choose_loca));
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("1370000005");
        tap(add.findViewById(R.id.commit));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_phone)).setText("1370000005x");
        tap(add.findViewById(R.id.commit));
        AppRun.waitUntil(() -> { System.out.println("TOASTS " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + AppRun.texts(add)); return true; });
        AppRun.waitUntil(() -> "收货人手机号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void feedbackWithPicturesIsSentAndListed() throws Exception {
        Fragment mine = AppRun.tab("13800000054", "123456", 3);
        tap(mine.getView().findViewById(R.id.my_feed));
        Activity feed = AppRun.next(mine.getActivity());
        // This account has no records yet, so the records screen shows its empty text; the test
        // then continues on the feedback screen.
        tap(feed.findViewById(R.id.toolbar_right_test));
        Activity empty = AppRun.next(feed);
        AppRun.waitUntil(() -> AppRun.texts(empty).contains("空空如也"));

        // Two problem types are chosen; both are later shown on the record.
        tap(feed.findViewById(R.id.system_bug));
        tap(feed.findViewById(R.id.other));
        ((EditText) feed.findViewById(R.id.desc)).setText("课程列表加载慢");
        RecyclerView photos = feed.findViewById(R.id.photo_recy);
        tap(photos.getChildAt(0).findViewById(R.id.fiv));
        Intent gallery = shadowOf(feed).getNextStartedActivity();
        shadowOf(feed).receiveResult(gallery, Activity.RESULT_OK, picked(picture(feed, "a.png"), picture(feed, "b.png")));
        // The photo list holds one item more than the pictures picked: two pictures give 3 here,
        // and one gives 2 on the question screen.
        assertEquals(3, photos.getAdapter().getItemCount());
        tap(feed.findViewById(R.id.submit));
        AppRun.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(feed.findViewById(R.id.toolbar_right_test));
        Activity records = AppRun.next(feed);
        RecyclerView rows = records.findViewById(R.id.recy_feed_back);
        AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        assertTrue(AppRun.texts(records).containsAll(List.of("系统漏洞", "其他")));
        // Tapping the second picture opens the viewer on it, titled 2 of 2, with the URL list
        // passed in its intent.
        tap(rows.getChildAt(0).findViewById(R.id.img_two));
        Activity viewer = AppRun.next(records);
        assertTrue(AppRun.texts(viewer).contains("查看图片(2/2)"));
        assertArrayEquals(PNG, fetch(viewer.getIntent().getStringArrayListExtra("list").get(1)));
    }

    @Test
    public void messageTypesOpenTheirMessages() {
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        tap(mine.getView().findViewById(R.id.my_information));
        Activity types = AppRun.next(mine.getActivity());
        RecyclerView rows = types.findViewById(R.id.collect_course_recycler_view);
        // Rows are read only once both message types are bound, so getChildAt follows the list's
        // order.
        AppRun.waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(List.of("课程提醒", "系统消息"), List.of(text(rows.getChildAt(0), R.id.system), text(rows.getChildAt(1), R.id.system)));
        tap(rows.getChildAt(1));
        Activity messages = AppRun.next(types);
        RecyclerView list = messages.findViewById(R.id.information_list_recycler);
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("新版本上线", text(list.getChildAt(0), R.id.rl_title));
        assertEquals("系统升级通知", text(list.getChildAt(1), R.id.rl_title));
    }

    @Test
    public void askedQuestionIsListedWithTheAnswers() throws Exception {
        Fragment mine = AppRun.tab("13800000055", "123456", 3);
        // This account has an unanswered reply pending, so the tab shows the new-reply mark before
        // the question screen opens.
        AppRun.waitUntil(() -> AppRun.texts(mine.getActivity()).contains("有新回复"));
        tap(mine.getView().findViewById(R.id.my_answer));
        Activity answer = AppRun.next(mine.getActivity());
        View ask = answer.findViewById(R.id.ed_title).getRootView();
        // The pop-up items load from the server, so choose is retried until a pick changes the
        // field from its placeholder.
        AppRun.waitUntil(() -> choose(ask, R.id.project_type, "选择项目"));
        AppRun.waitUntil(() -> choose(ask, R.id.lin_ques_type, "选择问题类型"));
        assertEquals("会计", text(ask, R.id.project_type));
        assertEquals("课程问题", text(ask, R.id.question_type));
        ((EditText) ask.findViewById(R.id.ed_title)).setText("分录怎么写");
        ((EditText) ask.findViewById(R.id.ed_desc)).setText("预付账款的分录怎么写");
        RecyclerView photos = ask.findViewById(R.id.photo_recy);
        tap(photos.getChildAt(0).findViewById(R.id.fiv));
        Intent gallery = shadowOf(answer).getNextStartedActivity();
        shadowOf(answer).receiveResult(gallery, Activity.RESULT_OK, picked(picture(answer, "q.png")));
        assertEquals(2, photos.getAdapter().getItemCount());
        tap(ask.findViewById(R.id.submit));
        AppRun.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(answer.findViewById(R.id.tv_downloaded));
        RecyclerView list = answer.findViewById(R.id.course_record_recycler_view);
        // The new question is listed first, waiting for an answer, above an earlier question that
        // already has a teacher's reply.
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("分录怎么写", text(list.getChildAt(0), R.id.ques_title));
        assertEquals("等待老师回复", text(list.getChildAt(0), R.id.ques_answer));
        assertEquals("老师回复：资产增加记借方，减少记贷方", text(list.getChildAt(1), R.id.ques_answer));
    }

    /** Opens the pop-up of a field and confirms its first item; false while the items have not come. */
    private static boolean choose(View page, int field, String unchosen) {
        tap(page.findViewById(field));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.sure));
        TextView chosen = page.findViewById(field == R.id.project_type ? R.id.project_type : R.id.question_type);
        return !chosen.getText().toString().equals(unchosen);
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        Fragment mine = AppRun.tab("13800000052", "123456", 3);
        // The token is read before cancelling because cancellation clears the stored one, as the
        // empty token below shows.
        String token = token();
        tap(mine.getView().findViewById(R.id.my_cancellation));
        Activity cancel = AppRun.next(mine.getActivity());
        tap(cancel.findViewById(R.id.account_cancel));
        tap(AppRun.dialog(R.id.no_btn).findViewById(R.id.no_btn));
        AppRun.waitUntil(() -> "账号注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(YPLoginActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cancel.isFinishing() && mine.getActivity().isFinishing());
        assertEquals("", token());

        // The old token is no longer accepted, and logging in again with the password hashed as
        // the app sends it reports the phone as unregistered.
        assertEquals(-5, call("/blem/u_list", token).getIntValue("error_code"));
        assertEquals("该账号未注册，请先注册", call("/loginnew/login?type=1&phone=13800000052&pass="
                + MD5Utils.MD5("123456"), "").getString("msg"));
    }

    @Test
    public void aboutChecksForUpdates() throws Exception {
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        tap(mine.getView().findViewById(R.id.my_about));
        Activity about = AppRun.next(mine.getActivity());
        assertTrue(AppRun.texts(about).contains("当前版本 V1.1.4.1"));
        tap(about.findViewById(R.id.tv_update));
        AppRun.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The server's version record is changed in place so the next check finds a higher
        // version.
        JsonObject version = ((JsonObject) ReflectionHelpers.getField(AppRun.server(), "db")).getAsJsonObject("version");
        version.addProperty("highVer", "1.1.5.0");
        try {
            tap(about.findViewById(R.id.tv_update));
            AppRun.waitUntil(() -> AppRun.texts(about).contains("发现新版本 V1.1.5.0"));
        } finally {
            // The version is put back in the finally block so the record stays as the first check
            // saw it, even when the wait fails.
            version.addProperty("highVer", "1.1.4.1");
        }
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        tap(mine.getView().findViewById(R.id.logout));
        assertEquals(YPLoginActivity.class.getName(),
                shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mine.getActivity().isFinishing());
        // Logout clears the stored token; a new MainActivity then finds no login and starts the
        // login screen once its looper has advanced two seconds.
        assertEquals("", token());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRun.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(YPLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesListCollectedCoursesAndQuestionSubjects() {
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        tap(mine.getView().findViewById(R.id.my_coll));
        Activity coll = AppRun.next(mine.getActivity());
        AppRun.waitUntil(() -> AppRun.texts(coll).contains("2025精讲班"));
        assertTrue(AppRun.texts(coll).contains("会计"));
        tap(((RecyclerView) coll.findViewById(R.id.collect_course_recyclerView)).getChildAt(0));
        Intent videos = shadowOf(coll).getNextStartedActivity();
        assertEquals(YPCollectCourseListActivity.class.getName(), videos.getComponent().getClassName());
        // The first collected course opens its video list with the course id in coll_id.
        assertEquals("1001", videos.getStringExtra("coll_id"));

        // tv_xiaozu switches the favourites screen to collected question subjects.
        tap(coll.findViewById(R.id.tv_xiaozu));
        AppRun.waitUntil(() -> AppRun.texts(coll).contains("经济法基础"));
        // This click matches whole texts and reports whether one was tapped, so a missing subject
        // fails here and not at the intent check.
        assertTrue(click(coll.getWindow().getDecorView(), "初级会计实务"));
        Intent questions = shadowOf(coll).getNextStartedActivity();
        assertEquals(YPDoCollActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("101", questions.getStringExtra("sid"));
    }

    @Test
    public void unknownTokenOnAMineScreenGoesBackToLogin() {
        Fragment mine = AppRun.tab("13800000001", "123456", 3);
        // Replacing the stored token makes the next screen's request be answered as from an
        // unknown login.
        SharedPreferencesUtil.getInstance(mine.getContext()).putSP("token", "no-such-token");
        tap(mine.getView().findViewById(R.id.my_address));
        Activity list = AppRun.next(mine.getActivity());
        AppRun.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(YPLoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The app answers an unknown token by returning to login with the message about a login on
        // another device.
        assertEquals("您的账号已在其他设备登陆, 继续操作请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A tap, then the main looper run (ButterKnife takes the next click only after that). */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Object in, int id) {
        // Accepts either a screen or a view, so row children and whole screens can be read the
        // same way.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Clicks the view showing the text. */
    private static boolean click(View view, String text) {
        // Unlike DownloadTest's helper, this one needs the whole text to match, taps the text view
        // itself and does not skip hidden views.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list screen paused and resumed (back from the screen it opened), then its rows. */
    private static List<String> reload(Activity list, RecyclerView rows, int count) {
        // The adapter in place before the refresh is kept so the wait can tell the reload apart
        // from the rows already shown.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        pause(list);
        resume(list);
        // Resuming makes the screen load the list again and set a new adapter; only a different
        // adapter with count attached rows counts as reloaded.
        AppRun.waitUntil(() -> rows.getAdapter() != before && rows.getChildCount() == count);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            shown.add(text(rows.getChildAt(i), R.id.address));
        }
        return shown;
    }

    private static int defaults(RecyclerView rows) {
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Counts attached rows whose default mark is visible; rows not laid out are not
            // counted.
            n += rows.getChildAt(i).findViewById(R.id.img_default).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /** The system pausing a screen that another covers, and resuming it when that one is gone. */
    private static void pause(Activity activity) {
        // performPause is an Activity method the framework calls itself, so it is reached by
        // reflection to pause without finishing the screen.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
    }

    private static void resume(Activity activity) {
        // The false and "back" arguments go to performResume's boolean and reason parameters, so
        // the screen resumes as when the screen above it closes.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** A picture placed where the picker's compression leaves the files it hands back. */
    private static File picture(Activity screen, String name) throws IOException {
        // The folder is created first, because Files.write fails when the parent directory is
        // missing.
        File file = new File(screen.getExternalFilesDir(""), "Luban/image/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PNG);
        return file;
    }

    /** PictureSelector's result intent for the picked files. */
    private static Intent picked(File... files) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (File file : files) {
            // Path, real path and compress path all point at the same file and it is marked
            // compressed, so the screen can use the file whichever path it reads.
            LocalMedia m = LocalMedia.create();
            m.setPath(file.getPath());
            m.setRealPath(file.getPath());
            m.setCompressPath(file.getPath());
            m.setCompressed(true);
            m.setMimeType("image/png");
            media.add(m);
        }
        // putIntentResult packs the list into the intent that the picker would return to the
        // screen.
        return PictureSelector.putIntentResult(media);
    }

    private static String token() {
        // The app keeps its login token in these preferences; an empty string after logout or
        // cancellation means no login is stored.
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getSP("token");
    }

    /** A request to the server with the token, as the app sends it. */
    private static JSONObject call(String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppRun.server().origin() + path).openConnection();
        // The token goes in the Authorization header as it is, with no prefix, as the app sends
        // it.
        connection.setRequestProperty("Authorization", token);
        try (InputStream in = connection.getInputStream()) {
            // The body is parsed as JSON whatever its error_code, so a refused token comes back as
            // a value to check, as in the cancellation test.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A file as the app's image loading fetches it ("http://" + path). */
    private static byte[] fetch(String path) throws IOException {
        try (InputStream in = new URL("http://" + path).openStream()) {
            return in.readAllBytes();
        }
    }
}
