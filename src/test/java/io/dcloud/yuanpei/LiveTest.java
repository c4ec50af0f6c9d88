/*
 * Drives the live tab and a course's live-lessons screen under Robolectric, the way a user would,
 * and checks what they show against what the server reports for the same account. setUp runs
 * before each test. Small helpers find things by their visible text: liveLessons opens the course
 * and waits for it to load, page picks a pager page by its fragment type, comingOf waits for the
 * 直播预告 list, and button climbs from a session title to its row's state button. The failure tests
 * point the "yuanpei.api" system property at an address where requests fail, then restore it in
 * finally, so the retry taps that follow and the later tests reach the server again.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.dwlivedemo.activity.LivePlayActivity;

import io.dcloud.yuanpei.activity.course.YPLiveLessonActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.fragment.course.YPLiveLessonFragment;
import io.dcloud.yuanpei.fragment.course.YPLiveStreamingFragment;
import io.dcloud.yuanpei.util.DateUtil;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live tab (直播) and a course's live lessons (课程, a live course), from the app's start against
 * stubs/server. Accounts: 13800000041 (student of 会计, whose 直播班 has sessions from earlier this
 * month to three months on; an avatar), 13800000042 (the same, for booking), 13800000043 (student
 * of 建筑, which has no live course), 13800000044 (non-student).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LiveTest {
    /**
     * Session titles from the 直播班 schedule. Rows are found by matching these exact texts. LIVE is
     * the session on air, and its button reads 直播中. SOON and LATER are upcoming sessions that can
     * be booked.
     */
    private static final String LIVE = "第4讲 固定资产";
    private static final String SOON = "第5讲 无形资产";
    private static final String LATER = "第6讲 长期股权投资";

    @Before
    public void setUp() throws Exception {
        // Called before every test, so that both the app's requests and the helpers' direct
        // queries have the server to reach.
        AppRun.server();
        // With this on, Robolectric throws when the app starts an activity that the manifest does
        // not declare, so a wrong target class fails the test at once.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The storage permissions are granted before any screen opens, so the screens' permission
        // checks pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void tabGroupsTheSessionsByMonthWithTheirStates() {
        Fragment tab = AppRun.tab("13800000041", "123456", 2);
        RecyclerView months = tab.getView().findViewById(R.id.course_record_recycler_view);
        // The LIVE row appearing means the schedule has arrived; the month groups are read only
        // after this.
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), LIVE) != null);
        // a group for each month with sessions, in order ("7月" this year, "2027年01月" another);
        // the month after next has none, and no group
        List<String> expected = new ArrayList<>();
        // Builds the expected headings from the server's schedule, in the server's order. The
        // contains check keeps one heading per month, at its first session, so two July sessions
        // give a single "7月". This relies on the server listing the sessions by time.
        for (Object s : schedule("13800000041")) {
            String month = month(((JSONObject) s).getLongValue("live_lat"));
            if (!expected.contains(month)) {
                expected.add(month);
            }
        }
        // Two months ahead has no sessions in this account's data. This check confirms that, so
        // the comparison below also proves that an empty month gets no heading.
        Calendar empty = Calendar.getInstance();
        empty.add(Calendar.MONTH, 2);
        assertFalse(expected.contains(month(empty.getTimeInMillis() / 1000)));
        List<String> shown = new ArrayList<>();
        // Only rows that are laid out are children of the RecyclerView. The h3000dp screen in
        // @Config makes the screen tall enough for every month group to be laid out and counted
        // here.
        for (int i = 0; i < months.getChildCount(); i++) {
            shown.add(((TextView) months.getChildAt(i).findViewById(R.id.collect_course_background)).getText().toString());
        }
        assertEquals(expected, shown);

        // Each state has its own button: on air reads 直播中, upcoming reads 预约, a session not yet
        // open for booking reads 敬请期待, and an ended session's button is GONE.
        assertEquals("直播中", button(tab.getView(), LIVE).getText());
        assertEquals("预约", button(tab.getView(), SOON).getText());
        assertEquals("敬请期待", button(tab.getView(), "第7讲 负债").getText());
        assertEquals(View.GONE, button(tab.getView(), "第2讲 存货").getVisibility());
    }

    @Test
    public void studentWithoutLiveCoursesSeesTheEmptyView() {
        // This account studies a subject with no live course, so the tab has no sessions to list.
        Fragment tab = AppRun.tab("13800000043", "123456", 2);
        View empty = tab.getView().findViewById(R.id.course_record_empty_rl);
        AppRun.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无直播预告哦～", ((TextView) empty.findViewById(R.id.course_record_empty_text)).getText().toString());
    }

    @Test
    public void bookingFromTheTabAndTheCourseIsKeptAndASecondTapCancels() {
        // The home activity is kept so the test can switch between tabs; index 2 is the live tab
        // and index 1 is the course tab.
        FragmentActivity home = (FragmentActivity) AppRun.login("13800000042", "123456");
        Fragment tab = AppRun.show(home, 2);
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), SOON) != null);
        AppRun.tap(button(tab.getView(), SOON));
        // Checked before the toast is awaited: the label reads 已预约 before the server's reply is
        // waited for.
        assertEquals("已预约", button(tab.getView(), SOON).getText());
        AppRun.waitUntil(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        // The server marks a booked session with is_msg 1. After a cancelling tap it marks it 2,
        // as checked further down.
        assertEquals(1, session("13800000042", SOON).getIntValue("is_msg"));
        // the tab shown again loads anew
        AppRun.show(home, 3);
        Fragment again = AppRun.show(home, 2);
        AppRun.waitUntil(() -> AppRun.find(again.getView(), SOON) != null);
        assertEquals("已预约", button(again.getView(), SOON).getText());

        // the course's 直播预告 shows it booked; one booked there stays after a reload
        YPLiveLessonActivity lessons = liveLessons(AppRun.show(home, 1));
        View coming = comingOf(lessons);
        assertEquals("已预约", button(coming, SOON).getText());
        AppRun.tap(button(coming, LATER));
        assertEquals("已预约", button(coming, LATER).getText());
        AppRun.waitUntil(() -> session("13800000042", LATER).getIntValue("is_msg") == 1);
        // Opening the activity again with the same intent gives a fresh load, which shows that the
        // booking made on the course screen was stored.
        View reloaded = comingOf(AppRun.open(lessons.getIntent()));
        assertEquals("已预约", button(reloaded, LATER).getText());
        // the row keeps its listener: a second tap cancels the booking
        AppRun.tap(button(coming, LATER));
        AppRun.waitUntil(() -> session("13800000042", LATER).getIntValue("is_msg") == 2);
        assertEquals("预约", button(comingOf(AppRun.open(lessons.getIntent())), LATER).getText());
    }

    @Test
    public void joiningFromTheTabOpensTheRoomForTheViewer() {
        Fragment tab = AppRun.tab("13800000041", "123456", 2);
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), LIVE) != null);
        AppRun.tap(button(tab.getView(), LIVE));
        // AppRun.next returns the activity that the tab's host started; its extras carry what the
        // room needs.
        Activity room = AppRun.next(tab.getActivity());
        assertEquals(LivePlayActivity.class, room.getClass());
        assertEquals(LIVE, room.getIntent().getStringExtra("class_type"));
        assertEquals("赵强", room.getIntent().getStringExtra("name"));
        assertEquals("http://files.school.example/live/50004.pdf", room.getIntent().getStringExtra("class_url"));
        assertEquals("http://" + avatar(), room.getIntent().getStringExtra("headurl"));
        // the room and user ids parsed from the viewer URL (…?roomid=R50004&userid=CC2025 密码:…)
        String shown = AppRun.texts(room).toString();
        // The shown texts go in as the assertion message, so a failure prints what the room did
        // show.
        assertTrue(shown, shown.contains("直播间：R50004") && shown.contains("观看者：138****0041"));
        // The user id parsed from the viewer URL is stored under "liveuid" as well as shown.
        assertEquals("CC2025", SharedPreferencesUtil.getInstance(room).getSP("liveuid"));
    }

    @Test
    public void liveLessonsListComingSessionsWhichJoinAndReplaysWhichPlay() {
        YPLiveLessonActivity lessons = liveLessons(AppRun.tab("13800000041", "123456", 1));
        // s_id is the course id passed to the lessons screen. The replay's "sid" extra below
        // carries the same value.
        assertEquals("1003", lessons.getIntent().getStringExtra("s_id"));
        // 直播预告: the sessions not yet ended, soonest first (and a footer)
        View coming = comingOf(lessons);
        RecyclerView rows = coming.findViewById(R.id.course_audition_recycler_view);
        // Seven adapter items: the count includes the footer row, so six are sessions not yet
        // ended.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertNotNull(AppRun.find(rows.getChildAt(0), LIVE));
        assertEquals("敬请期待", button(coming, "第8讲 财务报告").getText());
        // Ended sessions are not on 直播预告; they appear under 直播回放.
        assertEquals(null, AppRun.find(coming, "第2讲 存货"));
        // joining hands on the profile's avatar, once it has come
        Object adapter = rows.getAdapter();
        // The adapter fills its stu_file field from the profile reply. Waiting for that field
        // first makes sure the join tap hands on the avatar rather than an empty value.
        AppRun.waitUntil(() -> ReflectionHelpers.getField(adapter, "stu_file") != null);
        AppRun.tap(button(coming, LIVE));
        Activity room = AppRun.next(lessons);
        assertEquals(LivePlayActivity.class, room.getClass());
        assertEquals("http://" + avatar(), room.getIntent().getStringExtra("headurl"));
        assertTrue(AppRun.texts(room).toString().contains("直播间：R50004"));

        // 直播回放: the ended sessions; one still being made, the others play
        View replays = page(lessons, YPLiveLessonFragment.class);
        AppRun.waitUntil(() -> AppRun.find(replays, "第3讲 应收款项") != null);
        // Three ended sessions are listed. One of them is still being made, so two can play, and
        // the videoDatas extra below has two entries.
        assertEquals(3, ((RecyclerView) replays.findViewById(R.id.course_livelesson_recycler_view)).getAdapter().getItemCount());
        AppRun.click(replays, "第3讲 应收款项");
        // A replay that is not ready yet only shows this toast, and no player is opened.
        assertEquals("回放生成中，请耐心等待", ShadowToast.getTextOfLatestToast());
        AppRun.click(replays, "第2讲 存货");
        Intent play = AppRun.next(lessons).getIntent();
        assertEquals(NewSpeedPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("L50002", play.getStringExtra("videoId"));
        assertEquals("50002", play.getStringExtra("cid"));
        assertEquals("1003", play.getStringExtra("sid"));
        // The player opens with type 2 and the course id as "sid", with both playable replays so
        // the player can move between them.
        assertEquals(2, play.getIntExtra("type", 0));
        assertEquals(2, play.getParcelableArrayListExtra("videoDatas").size());
    }

    @Test
    public void tabLoadFailureShowsRetryThatReloads() {
        FragmentActivity home = (FragmentActivity) AppRun.login("13800000041", "123456");
        // The original value is kept so that finally can put it back, even when an assertion
        // fails.
        String origin = System.getProperty("yuanpei.api");
        System.setProperty("yuanpei.api", "http://127.0.0.1:9");
        Fragment tab;
        try {
            tab = AppRun.show(home, 2);
            // net_lin is the failure layer. Its text_one reads 数据加载失败 after the failed request.
            AppRun.waitUntil(() -> tab.getView().findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
            assertEquals("数据加载失败", ((TextView) tab.getView().findViewById(R.id.text_one)).getText().toString());
        } finally {
            System.setProperty("yuanpei.api", origin);
        }
        // The retry tap comes after the address is restored, so this request reaches the server.
        // Once the list loads, the failure layer goes back to GONE.
        AppRun.tap(tab.getView().findViewById(R.id.retry));
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), LIVE) != null);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void liveLessonsLoadFailureShowsRetryOnBothPages() {
        Fragment tab = AppRun.tab("13800000041", "123456", 1);
        // The course row is waited for before the address is changed, because the course tab's own
        // list must still load.
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), "2025直播班") != null);
        String origin = System.getProperty("yuanpei.api");
        System.setProperty("yuanpei.api", "http://127.0.0.1:9");
        YPLiveLessonActivity lessons;
        try {
            // The lessons screen opens only after the address is changed, so the first load of
            // both of its pages fails.
            AppRun.click(tab.getView(), "2025直播班");
            lessons = (YPLiveLessonActivity) AppRun.next(tab.getActivity());
            // Both pages load on their own, so each one shows its own failure layer, and each
            // needs its own retry tap below.
            for (Class<?> type : new Class<?>[]{YPLiveStreamingFragment.class, YPLiveLessonFragment.class}) {
                View failed = page(lessons, type).findViewById(R.id.net_lin);
                AppRun.waitUntil(() -> failed.getVisibility() == View.VISIBLE);
                assertNotNull(AppRun.find(failed, "数据加载失败"));
            }
        } finally {
            System.setProperty("yuanpei.api", origin);
        }
        View coming = page(lessons, YPLiveStreamingFragment.class);
        AppRun.tap(coming.findViewById(R.id.retry));
        AppRun.waitUntil(() -> AppRun.find(coming, LIVE) != null);
        View replays = page(lessons, YPLiveLessonFragment.class);
        AppRun.tap(replays.findViewById(R.id.retry));
        AppRun.waitUntil(() -> AppRun.find(replays, "第2讲 存货") != null);
    }

    @Test
    public void aListArrivingAfterTheLessonsAreLeftIsDropped() {
        AppRun.login("13800000041", "123456");
        // a course with no coming sessions: its first load fails, 重试 is tapped and the screen left
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YPLiveLessonActivity.class)
                .putExtra("s_id", "2001").putExtra("s_name", "精讲班");
        String origin = System.getProperty("yuanpei.api");
        System.setProperty("yuanpei.api", "http://127.0.0.1:9");
        // setup() takes the activity through create, start and resume, so its first page begins
        // loading at once.
        ActivityController<YPLiveLessonActivity> lessons = Robolectric.buildActivity(YPLiveLessonActivity.class, intent).setup();
        // The first fragment in the manager is the 直播预告 page. It is kept after the activity ends
        // so its field can be read.
        Fragment coming = lessons.get().getSupportFragmentManager().getFragments().get(0);
        try {
            AppRun.waitUntil(() -> coming.getView().findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("yuanpei.api", origin);
        }
        AppRun.tap(coming.getView().findViewById(R.id.retry));
        // The screen is destroyed right after the retry tap, so the retry's reply arrives after
        // the screen is gone.
        lessons.pause().stop().destroy();
        // The fragment's list field is set once the late reply has been handled. Only after that
        // is the toast checked.
        AppRun.waitUntil(() -> ReflectionHelpers.getField(coming, "list") != null);
        // The late reply must not end in the 网络不可用 toast.
        assertNotEquals("网络不可用,请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenSendsTheTabBackToLogin() {
        FragmentActivity home = (FragmentActivity) AppRun.login("13800000044", "123456");
        // The stored token is replaced with one the server does not know, so the live tab's first
        // request is refused.
        SharedPreferencesUtil.getInstance(home).putSP("token", "no-such-token");
        AppRun.show(home, 2);
        AppRun.waitUntil(() -> "您的账号已在其他设备登陆, 继续操作请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, the next activity started from home is the login screen.
        assertEquals(YPLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the course tab: the first subject's live course (直播班), its screen with both pages loaded. */
    private static YPLiveLessonActivity liveLessons(Fragment courseTab) {
        AppRun.waitUntil(() -> AppRun.find(courseTab.getView(), "2025直播班") != null);
        AppRun.click(courseTab.getView(), "2025直播班");
        YPLiveLessonActivity lessons = (YPLiveLessonActivity) AppRun.next(courseTab.getActivity());
        // Called only for its wait: the lessons screen is returned once the 直播预告 list has arrived.
        comingOf(lessons);
        return lessons;
    }

    /** The 直播预告 page, once its list has come. */
    private static View comingOf(Activity lessons) {
        View coming = page((FragmentActivity) lessons, YPLiveStreamingFragment.class);
        AppRun.waitUntil(() -> AppRun.find(coming, LIVE) != null);
        return coming;
    }

    private static View page(FragmentActivity activity, Class<?> type) {
        // The pager's pages are fragments in the activity's manager, so the first one of the given
        // type is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The state button of the session's row. */
    private static TextView button(View root, String title) {
        View row = AppRun.find(root, title);
        assertNotNull(title, row);
        // Climbs from the title's view to the nearest ancestor that holds a course_live_btn, which
        // is that session's row. Looking the button up from root would find the first row's button
        // instead.
        while (row.findViewById(R.id.course_live_btn) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.course_live_btn);
    }

    /** A month's heading as the tab shows it: "7月" in this year, "2027年01月" in another. */
    private static String month(long seconds) {
        // getYear gives "yyyy年MM月" from seconds. For "2025年07月" in the current year, substring(5,
        // 7) is "07", which parses to 7 and gives "7月". A month in another year keeps the full
        // form.
        String month = DateUtil.getYear(seconds);
        return month.startsWith(Calendar.getInstance().get(Calendar.YEAR) + "年")
                ? Integer.parseInt(month.substring(5, 7)) + "月" : month;
    }

    private static JSONArray schedule(String phone) {
        // The test reads the schedule straight from the server with the same account, so it
        // compares the screen with the server's own data rather than with fixed values.
        return AppRun.ask(phone, "123456", "/newclass/live_not?count=20").getJSONObject("data").getJSONArray("list");
    }

    private static JSONObject session(String phone, String title) {
        for (Object s : schedule(phone)) {
            // live_courseware holds the title shown on the session's row.
            if (((JSONObject) s).getString("live_courseware").equals(title)) {
                return (JSONObject) s;
            }
        }
        throw new AssertionError("no session " + title);
    }

    /** The avatar path of 13800000041, as the server hands it out. */
    private static String avatar() {
        // The same stu_file value that the lessons adapter waits for; the join intents carry it as
        // headurl.
        return AppRun.ask("13800000041", "123456", "/blem/u_list").getJSONArray("list").getJSONObject(0).getString("stu_file");
    }
}
