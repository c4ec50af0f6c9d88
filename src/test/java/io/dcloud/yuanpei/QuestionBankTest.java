/*
 * Drives the question-bank tab and the screens it opens end to end under Robolectric, logging in
 * as one of two seeded students through AppRun and checking the figures, lists and chained screens
 * against the stub server's data. Each test taps a view, takes the newly started activity with
 * AppRun.next and polls with AppRun.waitUntil for asynchronous loads. Most chains end by comparing
 * the practice WebView's last loaded address with one built from the stored login token plus the
 * expected query values. Private helpers poll until rows are laid out, hand activity results back
 * to their openers by hand, and call the practice page's JavaScript interface by reflection.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.adapter.StripAdapter;
import io.dcloud.yuanpei.bean.topic.YPChartClass;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;
import io.dcloud.yuanpei.view.MultiLineChooseLayout;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The question-bank tab (TopicFragment) and the practice screens it opens, against stubs/server's
 * seeded question bank: student 13800000001 bought 初级会计 and 中级会计, 13800000031 一级建造师.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test method, so each test calls AppRun.server before it logs in
        // through AppRun.tab.
        AppRun.server();
    }

    @Test
    public void tabShowsStatisticsAndChaptersAndContinueOpensThePractice() {
        // The fragment's view exists at once, but the statistics arrive later, so the first check
        // waits on the total before the other counters are asserted directly.
        Fragment tab = AppRun.tab("13800000001", "123456", 0);
        View view = tab.getView();
        AppRun.waitUntil(() -> text(view, R.id.text_all).equals("209"));
        assertEquals("初级会计实务", text(view, R.id.data_tab_text));
        assertEquals("144", text(view, R.id.text_do));
        assertEquals("36", text(view, R.id.text_err));
        assertEquals("45", text(view, R.id.time));
        // The chapter list is awaited on its own, since it may fill after the statistics do.
        AppRun.waitUntil(() -> ((RecyclerView) view.findViewById(R.id.data_question_bank)).getAdapter().getItemCount() == 4);

        // The continue card is tapped only once it is visible, after the tab's data has loaded.
        AppRun.waitUntil(() -> view.findViewById(R.id.data_card_rl).getVisibility() == View.VISIBLE);
        AppRun.tap(view.findViewById(R.id.data_card_rl));
        Activity practice = AppRun.next(tab.getActivity());
        // Compared with the chapter route in the next tests, this practice carries tq_id=1002,
        // style=0 and s_type=[-1], meaning no question type was picked.
        assertEquals(url(practice, "&t_dotype=1&is_do=2&type=2&tq_id=1002&s_type=[-1]&do_at=0&style=0&pid=11&sid=101&n_id=0"),
                loadedUrl(practice));
    }

    @Test
    public void anotherProjectAndSubjectReloadTheTab() {
        Fragment tab = AppRun.tab("13800000001", "123456", 0);
        View view = tab.getView();
        AppRun.waitUntil(() -> text(view, R.id.text_all).equals("209"));
        // The subject title opens the subject screen; row 0's change button then opens the
        // projects this student bought, two of them.
        AppRun.tap(view.findViewById(R.id.data_tab_text_el));
        Activity subjects = AppRun.next(tab.getActivity());
        RecyclerView projects = subjects.findViewById(R.id.recycler_view);
        AppRun.tap(row(projects, 0).findViewById(R.id.change));
        Activity bought = AppRun.next(subjects);
        MultiLineChooseLayout names = bought.findViewById(R.id.floow);
        AppRun.waitUntil(() -> names.getChildCount() == 2);
        assertEquals("中级会计", ((TextView) names.getChildAt(1)).getText().toString());
        AppRun.tap(names.getChildAt(1));
        // Robolectric does not deliver activity results by itself, so each finished screen's
        // result is handed back to its opener explicitly, first to the subject screen and later to
        // the tab's activity.
        returnResult(subjects, bought);
        AppRun.waitUntil(() -> text(row(projects, 0), R.id.name).equals("中级会计"));
        // After the project row shows the new project, its first subject chip is picked, which
        // finishes the subject screen with that choice.
        AppRun.tap(((ViewGroup) row(projects, 0).findViewById(R.id.floow)).getChildAt(0));
        returnResult(tab.getActivity(), subjects);

        // Both conditions are awaited together, so the check cannot pass on a tab that shows the
        // new name with the old counts.
        AppRun.waitUntil(() -> text(view, R.id.data_tab_text).equals("中级会计实务") && text(view, R.id.text_all).equals("0"));
        assertEquals("考试时间暂未公布～", text(view, R.id.distance_text));
        // the subject has no chapters yet: the empty view instead of the list
        AppRun.waitUntil(() -> view.findViewById(R.id.lin_ti).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.re_listview).getVisibility());
    }

    @Test
    public void chapterOpensItsQuestionTypesThenThePractice() {
        Fragment tab = loadedTab("13800000001");
        RecyclerView chapters = tab.getView().findViewById(R.id.data_question_bank);
        // Row 0 is the first chapter; its title becomes the next screen's toolbar title.
        AppRun.tap(row(chapters, 0).findViewById(R.id.re_item));
        Activity chapter = AppRun.next(tab.getActivity());
        assertEquals("第一章 总论", text(chapter.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView types = chapter.findViewById(R.id.type_re);
        AppRun.waitUntil(() -> types.getAdapter() != null);
        assertEquals("多选题", text(row(types, 2), R.id.text));
        assertEquals(4, types.getAdapter().getItemCount());

        // Selecting the third type, multiple choice, before submitting is what yields s_type=[2]
        // in the address, with style=1 and the chapter's tq_id=1001.
        AppRun.tap(row(types, 2));
        AppRun.tap(chapter.findViewById(R.id.submit));
        Activity practice = AppRun.next(chapter);
        assertEquals(url(practice, "&t_dotype=1&is_do=2&type=2&tq_id=1001&s_type=[2]&do_at=0&style=1&pid=11&sid=101&n_id=0"),
                loadedUrl(practice));
    }

    @Test
    public void pastAndMockPapersOpenTheirIntroductionThenThePractice() {
        Fragment tab = loadedTab("13800000001");
        AppRun.tap(tab.getView().findViewById(R.id.rl_recode));
        Activity mock = AppRun.next(tab.getActivity());
        assertEquals("模拟试题", text(mock.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView mockPapers = mock.findViewById(R.id.data_question_bank);
        assertEquals("初级会计实务模拟试题（一）", text(row(mockPapers, 0), R.id.data_title));
        assertEquals(1, mockPapers.getAdapter().getItemCount());

        // The past papers are opened from the tab's activity, not from the mock-paper screen,
        // which stays open.
        AppRun.tap(tab.getView().findViewById(R.id.rl_collection));
        Activity past = AppRun.next(tab.getActivity());
        RecyclerView papers = past.findViewById(R.id.data_question_bank);
        AppRun.waitUntil(() -> papers.getAdapter().getItemCount() == 2);
        View first = row(papers, 0);
        assertEquals("2023年初级会计实务真题", text(first, R.id.data_title));
        assertEquals("共58道", text(first, R.id.data_sum_up));
        assertEquals("已做过1次", text(first, R.id.data_next));

        AppRun.tap(first.findViewById(R.id.lin_all));
        Activity intro = AppRun.next(past);
        View screen = intro.getWindow().getDecorView();
        AppRun.waitUntil(() -> text(screen, R.id.data_test_paper_item_title).equals("考试时长120分钟"));
        assertEquals("初级会计-初级会计实务-历年真题-2023年初级会计实务真题", text(screen, R.id.data_text_paper_text));
        assertEquals(4, ((RecyclerView) intro.findViewById(R.id.data_question_bank)).getAdapter().getItemCount());
        AppRun.tap(intro.findViewById(R.id.data_text_paper_btn));
        Activity practice = AppRun.next(intro);
        // do_at=7200 is the introduction's 120-minute duration in seconds, 120 × 60; n_id=1101
        // names the chosen paper and type=1 with tq_id=0 marks a paper rather than a chapter.
        assertEquals(url(practice, "&t_dotype=1&is_do=0&type=1&tq_id=0&s_type=[-1]&do_at=7200&style=1&pid=11&sid=101&n_id=1101"),
                loadedUrl(practice));
    }

    @Test
    public void recordsByTypeAndChartByDayWeekMonthOpenTheirPractice() {
        Fragment tab = loadedTab("13800000001");
        AppRun.tap(tab.getView().findViewById(R.id.rl_record));
        Activity records = AppRun.next(tab.getActivity());
        RecyclerView log = records.findViewById(R.id.recy_zhen);
        // The records list carries a footer row, so realCount is used; waiting for more than zero
        // first avoids asserting on the footer alone.
        AppRun.waitUntil(() -> realCount(log) > 0);
        assertEquals(6, realCount(log));
        RecyclerView chart = records.findViewById(R.id.recycler_view);
        // today: chapters 1 and 2 of 初级会计实务, 15 + 10 questions
        AppRun.waitUntil(() -> chart.getAdapter() != null && lastBar(chart) == 25);
        AppRun.tap(records.findViewById(R.id.lin_week));
        AppRun.waitUntil(() -> text(records.getWindow().getDecorView(), R.id.text).equals("周"));
        // The week and month bars include today's 25 questions, so they can only be equal or
        // larger.
        assertTrue(lastBar(chart) >= 25);
        AppRun.tap(records.findViewById(R.id.lin_month));
        AppRun.waitUntil(() -> text(records.getWindow().getDecorView(), R.id.text).equals("月"));
        assertTrue(lastBar(chart) >= 25);

        AppRun.tap(records.findViewById(R.id.zhangjie));
        // The chapter filter narrows the six records to four; the second of them opens a practice
        // with t_dotype=4 and style=4.
        AppRun.waitUntil(() -> realCount(log) == 4);
        AppRun.tap(row(log, 1).findViewById(R.id.lin_recode));
        Activity practice = AppRun.next(records);
        assertEquals(url(practice, "&t_dotype=4&is_do=0&type=2&tq_id=1&s_type=[-1]&do_at=0&style=4&pid=11&sid=101&n_id=0"),
                loadedUrl(practice));
    }

    @Test
    public void wrongAndCollectedQuestionsByChapterOpenTheirPractice() {
        Fragment tab = loadedTab("13800000001");
        AppRun.tap(tab.getView().findViewById(R.id.rl_wrong));
        Activity wrong = AppRun.next(tab.getActivity());
        ExpandableListView groups = wrong.findViewById(R.id.expand);
        AppRun.waitUntil(() -> groups.getExpandableListAdapter() != null);
        // Three wrong-question groups are seeded; group 2 holds chapters, and its expanded child
        // row contains a nested list.
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        AppRun.tap(group(groups, 2).findViewById(R.id.lin_expand));
        // Child rows exist only once the group has expanded, so the supplier returns null until
        // then and shown keeps idling the looper.
        RecyclerView chapters = shown(() -> groups.isGroupExpanded(2) ? row(groups, ExpandableListView.getPackedPositionForChild(2, 0)) : null)
                .findViewById(R.id.recycleview);
        assertEquals(3, chapters.getAdapter().getItemCount());
        View first = row(chapters, 0);
        assertEquals("共8道", text(first, R.id.num));
        // a past-paper group opened in between leaves the chapter its own type
        AppRun.tap(group(groups, 0).findViewById(R.id.lin_expand));
        // The group-0 tap starts a screen of its own; taking it here lets the following next call
        // return the chapter's practice.
        AppRun.next(wrong);
        AppRun.tap(first.findViewById(R.id.re));
        Activity practice = AppRun.next(wrong);
        // Wrong questions open with t_dotype=3 and style=3, and collected ones below with
        // t_dotype=2 and style=2.
        assertEquals(url(practice, "&t_dotype=3&is_do=0&type=2&tq_id=1001&s_type=[-1]&do_at=0&style=3&pid=11&sid=101&n_id=0"),
                loadedUrl(practice));

        AppRun.tap(tab.getView().findViewById(R.id.rl_favorite));
        Activity collected = AppRun.next(tab.getActivity());
        ExpandableListView kinds = collected.findViewById(R.id.expand);
        AppRun.waitUntil(() -> kinds.getExpandableListAdapter() != null);
        assertEquals(2, kinds.getExpandableListAdapter().getGroupCount());
        assertEquals("历年真题", text(group(kinds, 0), R.id.name));
        // Tapping the past-paper group of the collections opens its practice at once, with no
        // chapter rows in between.
        AppRun.tap(group(kinds, 0).findViewById(R.id.lin_expand));
        practice = AppRun.next(collected);
        assertEquals(url(practice, "&t_dotype=2&is_do=0&type=1&tq_id=0&s_type=[-1]&do_at=0&style=2&pid=11&sid=101&n_id=0"),
                loadedUrl(practice));
    }

    @Test
    public void practicePageCallsIntoTheApp() throws Exception {
        Fragment tab = loadedTab("13800000001");
        View card = tab.getView().findViewById(R.id.data_card_rl);
        AppRun.waitUntil(() -> card.getVisibility() == View.VISIBLE);
        AppRun.tap(card);
        Activity practice = AppRun.next(tab.getActivity());

        // Each message is JSON with a name that the app dispatches on: error shows the error
        // layout, askTeacher opens the teacher list and back finishes the practice.
        page(practice, "{\"name\":\"error\"}");
        assertEquals(View.VISIBLE, practice.findViewById(R.id.errorLayout).getVisibility());
        assertEquals("数据加载失败", text(practice.findViewById(R.id.errorLayout), R.id.text_one));

        page(practice, "{\"name\":\"askTeacher\"}");
        Activity teachers = AppRun.next(practice);
        RecyclerView list = teachers.findViewById(R.id.teacher_recycler);
        AppRun.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王芳", text(row(list, 0), R.id.teac_p_name));
        assertEquals("老师手机号: 13900000502", text(row(list, 1), R.id.phone));

        page(practice, "{\"name\":\"back\"}");
        assertTrue(practice.isFinishing());
    }

    @Test
    public void studentWhoNeverPractisedSeesHisSubjectTheGuideAndEmptyLists() {
        Fragment tab = loadedTab("13800000031");
        View view = tab.getView();
        assertEquals("建设工程经济", text(view, R.id.data_tab_text));
        assertEquals("100", text(view, R.id.time));
        // This student's subject has two chapters, which loadedTab already waited for; the total
        // of 15 is awaited separately.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.data_question_bank)).getAdapter().getItemCount());
        AppRun.waitUntil(() -> text(view, R.id.text_all).equals("15"));
        assertEquals("0", text(view, R.id.text_do));

        // no practice yet: the guide, whose consent opens the past papers (none for this subject)
        AppRun.dialog(R.id.login_Dialog_consent_btn).findViewById(R.id.login_Dialog_consent_btn).performClick();
        Activity past = AppRun.next(tab.getActivity());
        // Waiting for retry to go hidden tells the empty message apart from the failure view,
        // which keeps retry visible as the retry test shows.
        AppRun.waitUntil(() -> past.findViewById(R.id.retry).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, past.findViewById(R.id.net_lin).getVisibility());
        assertEquals("暂时没有历年真题", text(past.getWindow().getDecorView(), R.id.text_one));

        AppRun.tap(view.findViewById(R.id.rl_record));
        Activity records = AppRun.next(tab.getActivity());
        // With no practice, the records screen shows its empty view and hides the chart area.
        AppRun.waitUntil(() -> records.findViewById(R.id.lin_kong).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.lin_do).getVisibility());
    }

    @Test
    public void subjectThatTheStudentDidNotBuyShowsTheRetryView() {
        // the subject that 13800000031 chose on this device before 13800000001 logged in
        SharedPreferencesUtil stored = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        stored.putSP("new_sid", "201");
        stored.putSP("new_name", "建设工程经济");
        // The stored subject is set before login, so the tab's first load asks for subject 201,
        // which this student did not buy.
        View view = AppRun.tab("13800000001", "123456", 0).getView();
        AppRun.waitUntil(() -> view.findViewById(R.id.net_lin).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败", text(view, R.id.text_one));
        assertEquals(View.VISIBLE, view.findViewById(R.id.retry).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.re_topic).getVisibility());
    }

    @Test
    public void unknownTokenGoesBackToLogin() {
        Fragment tab = loadedTab("13800000001");
        // the server no longer knows the token (the account logged in elsewhere)
        SharedPreferencesUtil.getInstance(tab.getContext()).putSP("token", "no-such-token");
        AppRun.tap(tab.getView().findViewById(R.id.rl_wrong));
        Activity wrong = AppRun.next(tab.getActivity());
        // The wrong-question screen's request is refused, so that screen starts the login screen
        // and finishes itself.
        assertEquals(YPLoginActivity.class.getName(), AppRun.next(wrong).getClass().getName());
        assertTrue(wrong.isFinishing());
        assertEquals("您的账号已在其他设备登陆, 继续操作请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    /** The question-bank tab once it shows the chosen subject's chapters. */
    private static Fragment loadedTab(String phone) {
        // Waiting for more than one chapter suits both seeded students, who have four and two.
        Fragment tab = AppRun.tab(phone, "123456", 0);
        AppRun.waitUntil(() -> ((RecyclerView) tab.getView().findViewById(R.id.data_question_bank)).getAdapter().getItemCount() > 1);
        return tab;
    }

    /** The row at the position once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        // The holder is null until the list lays the position out; the lookup is repeated once it
        // is non-null.
        return shown(() -> list.findViewHolderForAdapterPosition(position) == null ? null
                : list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The group's row of an expandable list once it is laid out. */
    private static View group(ExpandableListView list, int group) {
        // Packs the group index into the expandable list's position form so it shares the child
        // lookup below.
        return row(list, ExpandableListView.getPackedPositionForGroup(group));
    }

    /** The row of an expandable list at the packed position once it is laid out. */
    private static View row(ExpandableListView list, long packed) {
        // getChildAt takes an index among the attached children, so the flat position is offset by
        // the first visible one; out-of-range indexes give null and the poll continues.
        return shown(() -> list.getChildAt(list.getFlatListPosition(packed) - list.getFirstVisiblePosition()));
    }

    /** The view once the screen has laid it out. */
    private static View shown(Supplier<View> view) {
        AppRun.waitUntil(() -> {
            // Idling the main looper on each poll runs pending layout and posted work; without it
            // the view would not appear while waiting.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return view.get() != null;
        });
        return view.get();
    }

    /** The practice page calls the app, as its script does through the activity's JavaScript interface. */
    private static void page(Activity practice, String message) throws Exception {
        // The interface object registered under that name is what the page's script would reach;
        // its class is not known statically.
        Object app = shadowOf((WebView) practice.findViewById(R.id.webview)).getJavascriptInterface("jsInterface");
        // The method is looked up by reflection and made accessible so it can be invoked whatever
        // the object's class visibility.
        Method call = app.getClass().getMethod("nativeShare", String.class);
        call.setAccessible(true);
        call.invoke(app, message);
        // Idles the looper so UI work posted by the handler runs before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Hands the result that the opened screen finished with to the screen that opened it. */
    private static void returnResult(Activity opener, Activity opened) {
        assertTrue(opened.isFinishing());
        // Passes the opened screen's intent, result code and result data into the opener as if the
        // system had returned it.
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The practice page's address: the handset flag, the login token, then the practice's values. */
    private static String url(Activity practice, String values) {
        // The token is read when called, so the address reflects whatever token the login stored
        // for this run.
        return "https://quiz.example/?handSetInfo=0&token=" + SharedPreferencesUtil.getInstance(practice).getSP("token") + values;
    }

    /** The records shown, without the list's footer. */
    private static int realCount(RecyclerView log) {
        // One row is always the footer, so an empty log counts as 0.
        return log.getAdapter().getItemCount() - 1;
    }

    /** The chart's last bar: today, this week or this month. */
    private static int lastBar(RecyclerView chart) {
        List<YPChartClass.DataBean> bars = ((StripAdapter) chart.getAdapter()).getListChart();
        // The list's last element is the newest period; the caller waits for the adapter before
        // reading it.
        return bars.get(bars.size() - 1).getNum();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last one (the screens drop taps that come within a second). */
    private static String loadedUrl(Activity practice) {
        // Returns the last address handed to the WebView, as recorded by Robolectric's shadow
        // rather than fetched.
        return shadowOf((WebView) practice.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
