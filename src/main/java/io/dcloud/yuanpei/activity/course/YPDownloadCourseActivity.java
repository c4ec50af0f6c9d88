/*
 * Download screen with two pages: already-downloaded courses and in-progress downloads. The pages
 * sit in a ViewPager tied to a TabLayout. initV builds the pages and titles and links the tabs to
 * the pager. A page listener keeps ConfigUtil.DOWNLOADING and the toolbar's edit text in step with
 * the visible page, and the screen opens on the downloading page when the "downing" extra is 1.
 * onResume starts DownloadService every time the screen returns to the foreground.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.download.DownloadService;
import com.bokecc.vod.download.DownloadingFragment;
import com.google.android.material.tabs.TabLayout;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.course.YPDownloadCoursePagerAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.fragment.course.YPAlreadyDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe  下载课程
 */

public class YPDownloadCourseActivity extends BaseActivity{
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.download_course_tab_layout)
    TabLayout downloadCourseTabLayout;
    @BindView(R.id.download_course_rl_tab)
    RelativeLayout downloadCourseRlTab;
    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;

    /**
     * This single instance is added to the page list and also receives the toolbar edit view
     * whenever its page is selected.
     */
    private DownloadingFragment downloadingFragment;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_new_download_course;
    }


    @Override
    protected void initD() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // startService is called on every resume; when the service is already running, Android
        // delivers another start request to it instead of creating a second instance.
        startService(new Intent(YPDownloadCourseActivity.this, DownloadService.class));
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("下载课程");
        Intent intent=getIntent();
       // Defaults to 0 when the extra is absent, so the screen opens on the already-downloaded
       // page.
       int current =  intent.getIntExtra("downing",0);
        String[] tabissues = {"已下载", "下载中"};
        String[] tabInteger = { "0", "1"};
        List<Fragment> mFragemntList = new ArrayList<Fragment>();//class集合
        downloadingFragment = new DownloadingFragment();

        // Each pass appends a new YPAlreadyDownloadFragment and then the shared
        // downloadingFragment, so index 0 is already-downloaded and index 1 is downloading,
        // matching the two titles in tabissues.
        for (int i = 0; i < tabInteger.length; i++) {
            mFragemntList.add(new YPAlreadyDownloadFragment());
            mFragemntList.add(downloadingFragment);
        }
        YPDownloadCoursePagerAdapter pagerAdapter = new YPDownloadCoursePagerAdapter(getSupportFragmentManager(), mFragemntList,tabissues);//适配器
        downloadCourseQuestionPager.setAdapter(pagerAdapter);
        //关联viewpager
        if (downloadCourseTabLayout != null) { downloadCourseTabLayout.setupWithViewPager(downloadCourseQuestionPager); }
        onClick();

        downloadCourseTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast unboxes the clicked view's tag, so that view must carry an Integer tag
                // or this line throws.
                int i = (int) view.getTag();
                // Only tag 0 whose tab is currently selected sets DOWNLOADING to 2; every other
                // case sets it to 1.
                if (i == 0) {
                    TabLayout.Tab tab = downloadCourseTabLayout.getTabAt(i);
                    if (tab.isSelected()) {
                        // item被选中
                       ConfigUtil.DOWNLOADING=2;
                    } else {
                        ConfigUtil.DOWNLOADING=1;
                    }
                } else {
                    ConfigUtil.DOWNLOADING=1;
                }
            }
        });

        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the downloading page. It shows the edit text, sets DOWNLOADING to 2,
                // and hands toolbarRightTest to the fragment so it can work with the toolbar's
                // edit control.
                if (position == 1) {
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.VISIBLE);
                    // item被选中
                    ConfigUtil.DOWNLOADING=2;
                    if (downloadingFragment!=null){
                        // 下载中页面
                        downloadingFragment.newIntence(toolbarRightTest);
                    }
                } else { // item未被选中
                    // Any other page resets DOWNLOADING to 1 and hides the edit text, so it is
                    // visible only on the downloading page.
                    ConfigUtil.DOWNLOADING=1;
                    toolbarRightTest.setText("编辑");
                    toolbarRightTest.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the page listener is registered, so moving to page 1 fires
        // onPageSelected(1) and applies the edit text and DOWNLOADING=2. Staying on page 0 fires
        // no callback, so the toolbar keeps its state from the layout.
        if (current==1){
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    /**
     * 返回键
     */
    public void onClick() {
        // Back closes the activity directly; there is no confirmation or state saving.
        imBack.setOnClickListener(view -> {
              finish();
        });
    }

}
