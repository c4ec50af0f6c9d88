/*
 * Shows a course's live lessons as tabs in a ViewPager, with the course id and name passed in
 * through the launching intent. initD reads the s_id and s_name extras, sets the toolbar title,
 * builds the fragment list and pager adapter, and links the tab strip to the pager. The fragments
 * receive the course id, and the lesson fragments also receive the name. onScuess accepts
 * YPCourseLiveBean results and onFaile leaves the screen as it is.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.adapter.course.YPLiveLessonPagerAdapter;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.bean.course.YPCourseLiveBean;
import io.dcloud.yuanpei.fragment.course.YPLiveLessonFragment;
import io.dcloud.yuanpei.fragment.course.YPLiveStreamingFragment;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class YPLiveLessonActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.course_livelesson_tab_layout)
    TabLayout courseLivelessonTabLayout;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;
    private String s_name;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_yp_live_lesson;
    }

    @Override
    protected void initV() {
        onClick();

    }

    @Override
    protected void initD() {
        Intent intent = getIntent();
        String s_id = intent.getStringExtra("s_id");
        String s_name = intent.getStringExtra("s_name");
        toolbarTitle.setText(s_name);
        SharedPreferencesUtil.getInstance(this).getSP("token");
        String[] titleArray1 = {"直播预告", "直播回放"};
        String[] type = {"0", "1"};
        List<Fragment> orderfragments = new ArrayList<>();
        // The loop makes two passes, and each pass adds a YPLiveStreamingFragment (course id and
        // an empty second argument) and then a YPLiveLessonFragment (course id and name). The list
        // therefore ends with four entries in that alternating order, while titleArray1 holds two
        // titles.
        for (int i = 0; i < titleArray1.length; i++) {
            new YPLiveStreamingFragment();
            Fragment failFragment = YPLiveStreamingFragment.newInstance(s_id, "");
            orderfragments.add(failFragment);
            new YPLiveLessonFragment();
            Fragment fragment = YPLiveLessonFragment.newInstance(s_id, s_name);
            orderfragments.add(fragment);
        }
        // The adapter receives both the fragment list and the two titles, so what it shows depends
        // on how it pairs them.
        YPLiveLessonPagerAdapter doubtCourseAdapter = new YPLiveLessonPagerAdapter(getSupportFragmentManager(), orderfragments, titleArray1);
        courseLivelessonQuestionPager.setAdapter(doubtCourseAdapter);

        if (courseLivelessonTabLayout != null) {
            // setupWithViewPager fills the tab strip from the adapter's page titles and keeps tab
            // selection and page swipes in step.
            courseLivelessonTabLayout.setupWithViewPager(courseLivelessonQuestionPager);
        }


    }

    /**
     * The back area only closes the activity; no result is set.
     */
    public void onClick() {
        imBack.setOnClickListener((view -> {
            finish();
        }));
    }


    /**
     * Failures are ignored here, so a loading indicator shown by the base class stays up after an
     * error.
     */
    @Override
    public void onFaile(String err) {

    }

    @Override
    public void onScuess(Object data) {
        // The loading indicator is dismissed before the type check, so any successful callback
        // closes it, whatever kind of data it brings.
        dismissLoading();
        if (data instanceof YPCourseLiveBean) {
            YPCourseLiveBean courseLiveBean = (YPCourseLiveBean) data;
            if (courseLiveBean.getErr() == 0) {
                courseLiveBean.getData();
            }
        }
    }

}
