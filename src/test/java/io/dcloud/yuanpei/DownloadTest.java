/*
 * Drives the app's handout and video download screens under Robolectric. Each test logs in through
 * AppRun.tab, then reaches screens by tapping views located by their text. find walks the view
 * tree for visible text; click climbs from that text to the nearest ancestor with a click listener
 * and then runs the main looper. player, downloads and handouts chain these steps to open a
 * course's player, the download lists or a course's handout list. Asynchronous loads are awaited
 * with AppRun.waitUntil, and delayed work such as download progress is reached by advancing the
 * main looper's clock. Finished videos are checked through the static
 * DownloadController.downloadedList and the file each entry points to.
 */
package io.dcloud.yuanpei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.yuanpei.activity.course.DownloadCourseListActivity;
import io.dcloud.yuanpei.activity.course.YPCopySowCatalogueActivity;
import io.dcloud.yuanpei.activity.course.YPDownloadCourseActivity;
import io.dcloud.yuanpei.activity.jiangyi.JiangDownActivity;
import io.dcloud.yuanpei.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.base.ConstantsYuanPei;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Handouts (讲义, downloaded with Aria from stubs/server) and video downloads (the video cloud
 * SDK's download stand-in), from the course tab: 13800000001 reads the handouts, 13800000071
 * downloads videos.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // The app's runtime permission checks for network and storage must pass before Aria or the
        // video download code will write anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's storage is mounted and has room for the files (Robolectric says neither
        // unless told; Aria would write its error log under "null" in the working directory).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(""), 1000, 1000, 1000);
    }

    @Test
    public void handoutsComePageByPageAndDownloadFromTheServer() throws Exception {
        // The account logs in and opens tab index 1, the course tab; the helper then waits for the
        // course title and taps that row's handout entry.
        NewJiangYiActivity handouts = handouts(AppRun.tab("13800000001", "123456", 1), "2025精讲班");
        RecyclerView list = handouts.findViewById(R.id.re);
        AppRun.waitUntil(() -> list.getAdapter() != null);
        View root = handouts.getWindow().getDecorView();
        // the first page: 15 of the 16 handouts, and the list's footer
        assertEquals(16, list.getAdapter().getItemCount());
        assertTrue(find(root, "第一讲 总论.pdf") != null && find(root, "第十六讲") == null);
        assertEquals(View.GONE, handouts.findViewById(R.id.shoucang).getVisibility());

        // Scrolling to the last adapter position, the footer, is what brings the next page into
        // the list; the looper is then advanced two seconds so the scroll settles.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppRun.waitUntil(() -> find(root, "第十六讲 财务报表.pdf") != null);
        click(root, "第十六讲 财务报表.pdf");
        assertNotNull(find(root, "下载中"));
        // The handout is expected under the app's external files directory, in a folder built from
        // the course and the file name shown in the row.
        File file = new File(handouts.getExternalFilesDir(""), "JiangYi/1/null/第十六讲 财务报表.pdf");
        // The download runs in the background, so the test polls until the file has bytes before
        // reading it as ISO-8859-1, which maps every byte to one character, so the marker text can
        // be searched without decoding errors.
        AppRun.waitUntil(() -> file.length() > 0);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("Handout 16 of course 1001"));
        // page two came under the first
        list.scrollToPosition(0);
        AppRun.waitUntil(() -> find(root, "第一讲 总论.pdf") != null);
        // 17 is the 16 handouts of both pages plus the footer, so the second page was appended
        // rather than replacing the first.
        assertEquals(17, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void noHandoutsShowTheEmptyViewAndAFailedDownloadIsShownAsFailed() {
        Fragment tab = AppRun.tab("13800000001", "123456", 1);
        NewJiangYiActivity empty = handouts(tab, "2025直播班");
        // The texts list is empty until the screen has built its views; one more second of looper
        // time lets the empty view settle before the exact comparison.
        AppRun.waitUntil(() -> !AppRun.texts(empty).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("讲义列表", "暂无讲义"), AppRun.texts(empty));

        // the second handout's file is gone from the server
        NewJiangYiActivity handouts = handouts(tab, "2024习题班");
        AppRun.waitUntil(() -> find(handouts.getWindow().getDecorView(), "习题精讲（二）.pdf") != null);
        click(handouts.getWindow().getDecorView(), "习题精讲（二）.pdf");
        // 正在下载 of the downloaded handouts (JiangDownActivity, which nothing in the app opens)
        JiangDownActivity saved = (JiangDownActivity) AppRun.open(new Intent(handouts, JiangDownActivity.class));
        AppRun.tap(saved.findViewById(R.id.re_xia));
        // AppRun.next returns the screen that the tap on re_xia started from the saved-handouts
        // screen.
        MultiDownloadActivity unfinished = (MultiDownloadActivity) AppRun.next(saved);
        View root = unfinished.getWindow().getDecorView();
        AppRun.waitUntil(() -> find(root, "下载失败") != null);
        assertTrue(AppRun.texts(unfinished).contains("习题精讲（二）.pdf"));
        click(root, "习题精讲（二）.pdf");
        // Tapping a failed row reports the failure as a toast rather than restarting silently; the
        // test waits because the toast may come after the looper run in click.
        AppRun.waitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playerDownloadsAVideoThroughDownloadingIntoDownloaded() {
        Fragment tab = AppRun.tab("13800000071", "123456", 1);
        NewSpeedPlayActivity player = player(tab, "第二章 资产");
        // The first tap adds the video and toasts at once; after the looper runs, a second tap
        // finds it already queued and shows the other message.
        player.findViewById(R.id.play_download).performClick();
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        player.findViewById(R.id.play_download).performClick();
        assertEquals("该视频已在下载列表中", ShadowToast.getTextOfLatestToast());

        YPDownloadCourseActivity downloads = downloads(tab);
        View root = downloads.getWindow().getDecorView();
        TabLayout tabs = downloads.findViewById(R.id.download_course_tab_layout);
        // Tab 1 is the downloading list and tab 0 the finished list; performClick on the tab view
        // switches pages the way a user's tap does.
        tabs.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        // The two trailing spaces are part of the match, so this finds the status label and not
        // "暂无下载中的视频", which also contains "下载中".
        assertNotNull(find(root, "下载中  "));
        // a tap pauses the download, another resumes it
        click(root, "第二章 资产");
        // The paused row's whole text is kept so that, after three more seconds, finding the same
        // text shows that the progress in it has not moved.
        String paused = ((TextView) find(root, "已暂停")).getText().toString();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(find(root, paused));
        click(root, "第二章 资产");
        // Five seconds after resuming, the download has finished and left the downloading list,
        // which then shows its empty text.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotNull(find(root, "暂无下载中的视频"));

        tabs.getTabAt(0).view.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppRun.texts(downloads).toString(), AppRun.texts(downloads).containsAll(List.of("初级会计实务", "2025精讲班")));
        // The last entry of the static list is the most recent finished download; its end offset
        // equalling the file's length shows the whole video was written.
        DownloadInfo info = DownloadController.downloadedList.get(DownloadController.downloadedList.size() - 1).getDownloadInfo();
        assertEquals("第二章 资产", info.getTitle());
        assertEquals(info.getEnd(), new File(info.getDownloadPath()).length());
    }

    @Test
    public void downloadedVideosPlayOfflineAndEditModeDeletesThem() {
        Fragment tab = AppRun.tab("13800000071", "123456", 1);
        // Six seconds of looper time let this download finish before the download screen is
        // opened.
        player(tab, "第三章 负债").findViewById(R.id.play_download).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        YPDownloadCourseActivity downloads = downloads(tab);
        // Matching is by substring, so this taps the course row whose text contains its video
        // count.
        click(downloads.getWindow().getDecorView(), "个视频");
        DownloadCourseListActivity list = (DownloadCourseListActivity) AppRun.next(downloads);
        View root = list.getWindow().getDecorView();
        assertEquals("初级会计实务", ((TextView) list.findViewById(R.id.toolbar_titles)).getText().toString());

        click(root, "第三章 负债");
        NewSpeedPlayActivity offline = (NewSpeedPlayActivity) AppRun.next(list);
        // An offline play is marked by the isLocalPlay extra, and the player hides its download
        // button for it.
        assertTrue(offline.getIntent().getBooleanExtra("isLocalPlay", false));
        assertEquals(View.GONE, offline.findViewById(R.id.play_download).getVisibility());
        File file = new File(offline.getIntent().getStringExtra("path"));
        assertTrue(file.getName(), file.length() > 0);

        // edit mode: nothing chosen yet, then all chosen, a row unchosen and chosen again by taps,
        // and deleted with their files
        click(root, "编辑");
        // With nothing chosen yet, delete only toasts and removes nothing.
        click(root, "删除");
        assertEquals("没有选中的要删除的数据", ShadowToast.getTextOfLatestToast());
        click(root, "全选");
        click(root, "第三章 负债");
        // Unchoosing one row after choosing all turns the select-all button's label back, so
        // "取消全选" is no longer shown.
        assertNull(find(root, "取消全选"));
        click(root, "第三章 负债");
        // "删除(" matches only the delete button once it shows a count of chosen rows, as the
        // substring match requires.
        click(root, "删除(");
        assertFalse(file.exists());
        assertTrue(DownloadController.downloadedList.isEmpty());
        // With every video deleted, the static list is empty and the screen shows its empty layout
        // with the go-download button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.already_download_rl).getVisibility());
        click(root, "去下载");
        Intent home = shadowOf(list).getNextStartedActivity();
        // The started intent is opened so that the home screen it leads to switches TAB_HOST to
        // tab 1.
        AppRun.open(home);
        assertEquals(1, ConstantsYuanPei.TAB_HOST.getCurrentTab());
    }

    /** Opens the course 2025精讲班 from the tab and plays the video. */
    private static NewSpeedPlayActivity player(Fragment tab, String video) {
        // The course list loads asynchronously, so the title is awaited before the tap.
        AppRun.waitUntil(() -> find(tab.getView(), "2025精讲班") != null);
        click(tab.getView(), "2025精讲班");
        YPCopySowCatalogueActivity catalogue = (YPCopySowCatalogueActivity) AppRun.next(tab.getActivity());
        AppRun.waitUntil(() -> find(catalogue.getWindow().getDecorView(), video) != null);
        click(catalogue.getWindow().getDecorView(), video);
        // Each AppRun.next hands back the screen the previous one started, so the chain goes tab,
        // catalogue, player.
        return (NewSpeedPlayActivity) AppRun.next(catalogue);
    }

    /** 下载课程 on the course tab. */
    private static YPDownloadCourseActivity downloads(Fragment tab) {
        // rl_collection is the tab's entry into the downloaded-courses screen; tap runs the looper
        // so the start is recorded.
        AppRun.tap(tab.getView().findViewById(R.id.rl_collection));
        return (YPDownloadCourseActivity) AppRun.next(tab.getActivity());
    }

    /** Taps the course row's 讲义 on the course tab. */
    private static NewJiangYiActivity handouts(Fragment tab, String course) {
        AppRun.waitUntil(() -> find(tab.getView(), course) != null);
        View row = find(tab.getView(), course);
        // Walks up from the course title until the ancestor holds the row's course_item_left_text
        // view, so the tap hits the row this course is in. The title must sit inside such a row,
        // or the walk leaves the view tree.
        while (row.findViewById(R.id.course_item_left_text) == null) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.course_item_left_text));
        return (NewJiangYiActivity) AppRun.next(tab.getActivity());
    }

    /** The visible text view showing this text. */
    private static View find(View view, String text) {
        // Views that are GONE or INVISIBLE are pruned with all their children, so text in a hidden
        // subtree is never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, so "下载中  " or "删除(" can single out one label among similar
        // texts; the first match in depth-first child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest view around it that listens to clicks. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Labels inside a row usually have no listener of their own, so the tap goes to the
        // nearest clickable ancestor, as a touch on the label would. If no ancestor has a
        // listener, the walk leaves the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Running the looper delivers whatever the click posted, such as starting the next screen
        // or showing a toast, before the test goes on.
        ShadowLooper.idleMainLooper();
    }
}
