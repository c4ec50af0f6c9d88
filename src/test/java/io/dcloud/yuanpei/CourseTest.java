/*
 * Drives the course tab and the screens it opens as a user would, each test logging in from the
 * login screen against the stub API server and tapping its way down. Screens are chained with
 * AppRun.next, which waits for the started intent and builds that activity, and the server's
 * stored state is checked afterwards with AppRun.ask, so each check spans both the app's view and
 * what it sent. The tall screen qualifier gives list views room to lay out their rows, since a
 * RecyclerView only creates views for rows on screen and AppRun.find only sees created views.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.yuanpei.activity.course.ChangeProjectActivity;
import io.dcloud.yuanpei.activity.course.StudentAllProjectActivity;
import io.dcloud.yuanpei.activity.course.YPAuditionAllProjectActivity;
import io.dcloud.yuanpei.activity.course.YPCollectCourseActiity;
import io.dcloud.yuanpei.activity.course.YPCollectCourseListActivity;
import io.dcloud.yuanpei.activity.course.YPCopySowCatalogueActivity;
import io.dcloud.yuanpei.activity.course.YPCourseRecordActivity;
import io.dcloud.yuanpei.activity.course.YPStuHaveBuyActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The course tab (课程) and the screens under it, from the app's start against stubs/server. Each
 * job uses its own seeded account: 13800000021 (student of 会计 and 建筑, records and collections),
 * 13800000022 (non-student liking 会计), 13800000023 (student who has not seen the guidance),
 * 13800000024 (student of 会计, nothing yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseTest {

    /**
     * Runs before every test: AppRun.server() also resets the app's click guards and the tabs'
     * isSeePerson flags, so a test does not inherit them from the one before.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // An activity that the manifest lacks cannot be started, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Robolectric starts with these permissions denied; granting them lets the app's storage
        // checks pass as they would after the user allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Account 13800000023 has not seen the guidance, so the popup is expected to show here and
     * then be dismissed by its own button.
     */
    @Test
    public void studentTabShowsStudyTimeSubjectsCoursesAndGuidanceOnce() {
        // Index 1 is the courses tab (0 question bank, 2 live, 3 mine).
        Fragment tab = AppRun.tab("13800000023", "333333", 1);
        View view = tab.getView();
        // 1200 s three days ago and 600 s today
        AppRun.waitUntil(() -> text(view, R.id.count).equals("30"));
        // Of the 1800 s studied, 1200 + 600, read as minutes, count shows 30, and today's 600 s
        // gives the 10 below; the two distinct days give 2.
        assertEquals("2", text(view, R.id.day_co));
        assertEquals("10", text(view, R.id.eo_day));
        TabLayout subjects = view.findViewById(R.id.tab);
        AppRun.waitUntil(() -> subjects.getTabCount() == 3);
        assertEquals("初级会计实务", subjects.getTabAt(0).getText());
        assertEquals("财务管理", subjects.getTabAt(2).getText());
        // the first subject's courses, newest year first, and the lesson last studied in it
        AppRun.waitUntil(() -> AppRun.texts(tab.getActivity()).contains("共3课次"));
        String shown = AppRun.texts(tab.getActivity()).toString();
        // The texts come in view-tree order, so a smaller index means shown higher on the screen.
        assertTrue(shown, shown.indexOf("2025精讲班") < shown.indexOf("2024习题班"));
        assertTrue(shown, shown.contains("习题精讲（一）") && shown.contains("已看40%"));

        // The guidance popup arrives later than the tab's data, hence a wait of its own.
        AppRun.waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        latestPopup().getContentView().findViewById(R.id.guidance_btn).performClick();
        // The flag is checked on the server: AppRun.ask logs in anew on each call, so the loop
        // polls until the app's request has landed.
        AppRun.waitUntil(() -> AppRun.ask("13800000023", "333333", "/person/stu_info")
                .getJSONObject("data").getIntValue("is_help") == 1);
        // The popup must also close once the server has been told.
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void nonStudentSwitchesProjectAndTabReloadsTrialLessons() {
        Fragment tab = AppRun.tab("13800000022", "222222", 1);
        View view = tab.getView();
        RecyclerView trials = view.findViewById(R.id.course_audition_recycler_view);
        // The adapter is set only when the trial lessons arrive, so its presence is the signal
        // that loading finished.
        AppRun.waitUntil(() -> trials.getAdapter() != null);
        assertEquals(2, trials.getAdapter().getItemCount());
        assertEquals("会计", text(view, R.id.course_audition_data_tab_text));

        view.findViewById(R.id.course_audition_data_tab_text).performClick();
        ChangeProjectActivity change = (ChangeProjectActivity) AppRun.next(tab.getActivity());
        change.findViewById(R.id.toolbar_right_test).performClick();
        YPAuditionAllProjectActivity all = (YPAuditionAllProjectActivity) AppRun.next(change);
        // a project that is not the first of its group
        AppRun.waitUntil(() -> AppRun.find(all.getWindow().getDecorView(), "二级建造师") != null);
        AppRun.click(all.getWindow().getDecorView(), "二级建造师");
        all.findViewById(R.id.submit).performClick();
        // The picker screen finishes only after the server accepts the choice, so finishing marks
        // the request as done.
        AppRun.waitUntil(all::isFinishing);
        assertEquals("22", AppRun.ask("13800000022", "222222", "/person/stu_info").getJSONObject("data").getString("like_pid"));

        // back on 切换项目, which lists the liked projects again
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(change);
        AppRun.click(change.getWindow().getDecorView(), "二级建造师");
        // Tapping a project on this screen closes it at once.
        assertTrue(change.isFinishing());
        // The tab reloads on resume; the home screen was never paused, so that resume is driven by
        // hand.
        tab.onResume();
        AppRun.waitUntil(() -> text(view, R.id.course_audition_data_tab_text).equals("二级建造师")
                && trials.getAdapter().getItemCount() == 1);
        assertTrue(AppRun.texts(tab.getActivity()).toString().contains("资金的时间价值"));
    }

    @Test
    public void allProjectsSwitchesTheTabToAnotherBoughtProject() {
        Fragment tab = AppRun.tab("13800000021", "111111", 1);
        View view = tab.getView();
        TabLayout subjects = view.findViewById(R.id.tab);
        AppRun.waitUntil(() -> subjects.getTabCount() == 3);

        view.findViewById(R.id.all).performClick();
        StudentAllProjectActivity all = (StudentAllProjectActivity) AppRun.next(tab.getActivity());
        // The size extra counts the subjects of the current project; 2 is asserted for this
        // account.
        assertEquals(2, all.getIntent().getIntExtra("size", 0));
        assertTrue(AppRun.texts(all).contains("经济法基础"));
        all.findViewById(R.id.change).performClick();
        YPStuHaveBuyActivity bought = (YPStuHaveBuyActivity) AppRun.next(all);
        AppRun.waitUntil(() -> AppRun.find(bought.getWindow().getDecorView(), "建筑") != null);
        AppRun.click(bought.getWindow().getDecorView(), "建筑");
        // Robolectric does not hand a result from one built activity to another, so the code and
        // intent are read from the shadow and delivered by hand with request code 1000.
        assertEquals(201, shadowOf(bought).getResultCode());
        shadowOf(all).callOnActivityResult(1000, 201, shadowOf(bought).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Picking a subject here ends the screen with result code 200, which the tab reads when it
        // resumes.
        AppRun.click(all.getWindow().getDecorView(), "建设工程经济");
        assertEquals(200, shadowOf(all).getResultCode());

        tab.onResume();
        AppRun.waitUntil(() -> subjects.getTabCount() == 1 && "建设工程经济".contentEquals(subjects.getTabAt(0).getText()));
        // the page under the tab is the new subject's: its course opens 建筑's catalogue
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), "2025精讲班") != null);
        AppRun.click(tab.getView(), "2025精讲班");
        // s_id 2001 differs from the 1001 the accountancy course opens with in the catalogue test,
        // so this shows the tab now serves 建筑's courses.
        assertEquals("2001", AppRun.next(tab.getActivity()).getIntent().getStringExtra("s_id"));
    }

    @Test
    public void catalogueOpensThePlayerWhichRecordsAndCollects() {
        Fragment tab = AppRun.tab("13800000024", "444444", 1);
        AppRun.waitUntil(() -> AppRun.find(tab.getView(), "2025精讲班") != null);
        AppRun.click(tab.getView(), "2025精讲班");
        YPCopySowCatalogueActivity catalogue = (YPCopySowCatalogueActivity) AppRun.next(tab.getActivity());
        assertEquals("1001", catalogue.getIntent().getStringExtra("s_id"));
        // The catalogue is ready once its lesson lengths are shown; 35 minutes is the length the
        // play time below is formatted against.
        AppRun.waitUntil(() -> AppRun.find(catalogue.getWindow().getDecorView(), "时长:35分钟") != null);

        AppRun.click(catalogue.getWindow().getDecorView(), "第三章 负债");
        NewSpeedPlayActivity player = (NewSpeedPlayActivity) AppRun.next(catalogue);
        assertEquals("V10013", player.getIntent().getStringExtra("videoId"));
        assertEquals(3, player.getIntent().getParcelableArrayListExtra("videoDatas").size());
        // Moves the main looper's clock 30 s on so the player's shown position advances before it
        // is read.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        String at = text(player.getWindow().getDecorView(), R.id.play_time);
        player.findViewById(R.id.play_collect).performClick();
        AppRun.waitUntil(() -> text(player.getWindow().getDecorView(), R.id.play_collect).equals("已收藏"));
        // leaving the player records where it stands
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        AppRun.waitUntil(() -> !AppRun.ask("13800000024", "444444", "/newclass/record_orbit").getJSONObject("data")
                .getJSONArray("list").isEmpty());
        JSONObject heard = AppRun.ask("13800000024", "444444", "/newclass/record_orbit").getJSONObject("data")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("V10013", heard.getString("cord_url"));
        // The recorded seconds are formatted like the player's label: a record at 30 s gives
        // 00:30/35:00, which must equal what the player showed.
        assertEquals(at, String.format("00:%02d/35:00", heard.getIntValue("cord_lecture_at")));

        // the collection shows among the collected courses
        tab.getView().findViewById(R.id.rl_wrong).performClick();
        YPCollectCourseActiity collected = (YPCollectCourseActiity) AppRun.next(tab.getActivity());
        AppRun.waitUntil(() -> AppRun.find(collected.getWindow().getDecorView(), "2025精讲班") != null);
        assertTrue(AppRun.texts(collected).contains("会计"));
        // The player is still alive, so tapping its collect button again toggles the collection
        // off; the toast appears synchronously, the server change is polled for below.
        player.findViewById(R.id.play_collect).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        AppRun.waitUntil(() -> AppRun.ask("13800000024", "444444", "/person/coll_class_list").getJSONArray("data").isEmpty());
    }

    @Test
    public void recordsListWhatWasHeardAndPlayItAgain() {
        Fragment tab = AppRun.tab("13800000021", "111111", 1);
        tab.getView().findViewById(R.id.rl_recode).performClick();
        YPCourseRecordActivity records = (YPCourseRecordActivity) AppRun.next(tab.getActivity());
        View root = records.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.find(root, "第二章 资产") != null);
        String shown = AppRun.texts(records).toString();
        // The records are grouped by age: this account has some within a week and some older, none
        // from today.
        assertTrue(shown, shown.contains("一周内") && shown.contains("更早") && !shown.contains("今天"));
        assertTrue(shown, shown.contains("初级会计实务 |  2025精讲班") && shown.contains("已看50%"));
        // The server's count is in seconds and the screen shows whole minutes, e.g. 1850 s shows
        // as 30.
        int seconds = AppRun.ask("13800000021", "111111", "/newclass/analyse").getIntValue("count");
        assertEquals(String.valueOf(seconds / 60), text(root, R.id.count));

        AppRun.click(root, "第二章 资产");
        NewSpeedPlayActivity player = (NewSpeedPlayActivity) AppRun.next(records);
        assertEquals("V10012", player.getIntent().getStringExtra("videoId"));
        // The player is asked to start where the record left off, at 1200 s.
        assertEquals(1200, player.getIntent().getIntExtra("time", 0));
        // Read before playing, so the new record shows up as exactly one more.
        int before = AppRun.ask("13800000021", "111111", "/newclass/record_orbit").getJSONObject("data").getIntValue("total");
        // A minute of play from 1200 s ends at 1260 s; with 1200 s shown as 50%, the lesson is
        // 2400 s long and 1260 s of it reads 52%.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        AppRun.waitUntil(() -> AppRun.ask("13800000021", "111111", "/newclass/record_orbit").getJSONObject("data")
                .getIntValue("total") == before + 1);

        // 学习轨迹: every listening, the new one first
        records.findViewById(R.id.tv_xiaozu).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping tv_xiaozu switches to the second page, whose fragment is at index 1.
        View track = records.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = track.findViewById(R.id.course_record_recycler_view);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before + 1);
        // Row 0 is the top of the list, where the newest listening is expected.
        assertTrue(AppRun.texts(records).toString(), AppRun.find(list.getChildAt(0), "已看52%") != null);
    }

    @Test
    public void recordsOfClosedOrUnboughtCoursesDoNotPlay() {
        Fragment tab = AppRun.tab("13800000021", "111111", 1);
        tab.getView().findViewById(R.id.rl_recode).performClick();
        YPCourseRecordActivity records = (YPCourseRecordActivity) AppRun.next(tab.getActivity());
        View root = records.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.find(root, "经济法总论") != null);
        AppRun.click(root, "经济法总论");
        // Each tap must end in a toast, not a player; the next assert checks that no screen was
        // started by either.
        AppRun.waitUntil(() -> "该课程已停止播放".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(root, "药物与药学专业知识");
        AppRun.waitUntil(() -> "您尚未购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void collectedCoursesListThenPlayAndDeleteInEditMode() {
        Fragment tab = AppRun.tab("13800000021", "111111", 1);
        tab.getView().findViewById(R.id.rl_wrong).performClick();
        YPCollectCourseActiity projects = (YPCollectCourseActiity) AppRun.next(tab.getActivity());
        AppRun.waitUntil(() -> AppRun.find(projects.getWindow().getDecorView(), "建筑") != null);
        assertTrue(AppRun.texts(projects).contains("会计"));
        AppRun.click(projects.getWindow().getDecorView(), "2025精讲班");
        YPCollectCourseListActivity videos = (YPCollectCourseListActivity) AppRun.next(projects);
        // coll_id carries the collected course's id, the same 1001 used as s_id for this course
        // elsewhere.
        assertEquals("1001", videos.getIntent().getStringExtra("coll_id"));
        View root = videos.getWindow().getDecorView();
        AppRun.waitUntil(() -> AppRun.find(root, "第一章 会计概述") != null);

        AppRun.click(root, "第一章 会计概述");
        NewSpeedPlayActivity player = (NewSpeedPlayActivity) AppRun.next(videos);
        assertEquals("V10011", player.getIntent().getStringExtra("videoId"));
        // A player opened from the collection already shows the video as collected.
        assertEquals("已收藏", text(player.getWindow().getDecorView(), R.id.play_collect));

        videos.findViewById(R.id.toolbar_right_test).performClick();
        AppRun.click(root, "全选");
        // Selecting all turns the bottom button into a delete counting the one collected video.
        assertEquals("删除(1)", text(root, R.id.collect_course_list_rl_alltext));
        // AppRun.tap lets two seconds pass first; a plain performClick right after the 全选 tap
        // would fall within a second of it and be dropped by the app's fast-click guard.
        AppRun.tap(videos.findViewById(R.id.collect_course_list_rl_alltext));
        AppRun.waitUntil(() -> AppRun.ask("13800000021", "111111", "/person/co_list?course_id=1001")
                .getJSONArray("data").isEmpty());
        AppRun.waitUntil(() -> AppRun.find(root, "第一章 会计概述") == null);
        // The list screen finishes once emptied, which needs the looper run a second on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(videos.isFinishing());
    }

    @Test
    public void tabLoadFailureShowsRetryThatReloads() {
        // Logs in first while the server is reachable; only the tab's own loads should fail.
        FragmentActivity home = (FragmentActivity) AppRun.login("13800000021", "111111");
        String origin = System.getProperty("yuanpei.api");
        // Nothing listens on this port, so the tab's requests fail; the finally block restores the
        // origin so the retry and later tests reach the server.
        System.setProperty("yuanpei.api", "http://127.0.0.1:9");
        // Assigned once inside the try, so the lambdas can still capture it.
        Fragment tab;
        try {
            tab = AppRun.show(home, 1);
            AppRun.waitUntil(() -> tab.getView().findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
            assertEquals("数据加载失败", text(tab.getView(), R.id.text_one));
        } finally {
            System.setProperty("yuanpei.api", origin);
        }
        // The origin is back, so the retry's reload succeeds and the error view goes away.
        tab.getView().findViewById(R.id.retry).performClick();
        TabLayout subjects = tab.getView().findViewById(R.id.tab);
        AppRun.waitUntil(() -> subjects.getTabCount() == 3);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void unknownTokenSendsTheTabBackToLogin() {
        FragmentActivity home = (FragmentActivity) AppRun.login("13800000021", "111111");
        // Replaces the stored token with one the server does not know, so the tab's next request
        // is refused and the app falls back to the login screen.
        SharedPreferencesUtil.getInstance(home).putSP("token", "no-such-token");
        AppRun.show(home, 1);
        AppRun.waitUntil(() -> "您的账号已在其他设备登陆, 继续操作请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(YPLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The popup shown last in the application, or null if none has shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads a view's text by id; the id must exist under root and name a TextView, otherwise this
     * throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
