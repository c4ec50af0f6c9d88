/*
 * Builds a two-page pager that cannot be swiped, so pages change only through the two tab texts:
 * page 0 holds the ask fragment and page 1 the question list. select() keeps the pager and the
 * tabs' colours and underlines in step, so every page change goes through it. initV does all of
 * the setup and initD is empty.
 */
package io.dcloud.yuanpei.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.base.BaseActivity;
import io.dcloud.yuanpei.fragment.question.YPAskQuesFragment;
import io.dcloud.yuanpei.fragment.question.YPQuesListFragment;
import io.dcloud.yuanpei.view.NoScrollViewPager;

/**
 * 在线答疑: two pages that the tabs switch (the pager does not swipe), asking a question and the
 * list of the questions asked.
 */
public class YPOnlineAnswerActivity extends BaseActivity {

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
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.line_downloading)
    View lineDownloading;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    View lineDownloaded;
    @BindView(R.id.vie)
    View vie;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.red)
    TextView red;

    @Override
    public int getActivityLayout() {
        return R.layout.activity_online_answer;
    }

    @Override
    protected void initV() {
        toolbarTitle.setText("在线答疑");
        // Both fragments are created once, and the adapter returns these same instances for their
        // positions.
        final Fragment[] pages = {YPAskQuesFragment.newInstance("", ""), new YPQuesListFragment()};
        questionPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Page 0 is shown and highlighted when the screen opens.
        select(0);
    }

    @Override
    protected void initD() {
    }

    /**
     * Shows page 0 (提问) or 1 (我的问题) and underlines its tab.
     */
    private void select(int page) {
        questionPager.setCurrentItem(page);
        // The selected tab's text uses dataSelect and the other tab's uses use_gray.
        tvDownloading.setTextColor(getResources().getColor(page == 0 ? R.color.dataSelect : R.color.use_gray));
        tvDownloaded.setTextColor(getResources().getColor(page == 1 ? R.color.dataSelect : R.color.use_gray));
        // INVISIBLE rather than GONE keeps the hidden underline's space, so the tabs do not shift
        // when the page changes.
        lineDownloading.setVisibility(page == 0 ? View.VISIBLE : View.INVISIBLE);
        lineDownloaded.setVisibility(page == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.im_back, R.id.tv_downloading, R.id.tv_downloaded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // tv_downloading is the tab for page 0, and tv_downloaded the tab for page 1.
            case R.id.tv_downloading:
                select(0);
                break;
            case R.id.tv_downloaded:
                select(1);
                break;
        }
    }
}
