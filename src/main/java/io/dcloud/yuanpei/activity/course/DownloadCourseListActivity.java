/*
 * Lists the downloaded videos that belong to one course and lets the user delete them. initV reads
 * the course id and title from the intent. Each onResume filters the shared downloaded list by
 * that id and then creates or refreshes the adapter. The right toolbar text switches between
 * normal mode and an edit mode that shows a bottom bar with select-all and delete. The adapter
 * receives those views so it can update them itself. When a delete returns 0, an empty-state
 * layout appears with a button back to the home screen.
 */
package io.dcloud.yuanpei.activity.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.DownloadCourseListAdapter;
import io.dcloud.yuanpei.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseListActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;
    @BindView(R.id.collect_course_list_refreshLayout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.already_download_img)
    ImageView alreadyDownloadImg;
    @BindView(R.id.already_download_empty_text)
    TextView alreadyDownloadEmptyText;
    @BindView(R.id.already_download_empty_btn)
    TextView alreadyDownloadEmptyBtn;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    /**
     * This static field is set once when the class loads and holds the same list object as
     * DownloadController.downloadedList at that moment; refreshData reads entries through it.
     */
    public static List<DownloadWrapper> downloadedInfos = DownloadController.downloadedList;
    private DownloadCourseListAdapter downloadCourseListAdapter;
    private Intent intent;
    private String courseTitle;
    private List<String> list;
    private String courseIds;

    @Override
    protected void initV() {
        intent = getIntent();
        courseIds = intent.getStringExtra("courseId");
        courseTitle = intent.getStringExtra("courseTitle");
        toolbarTitles.setText(courseTitle);
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");
    }


    @Override
    protected void initD() {
        // The whole list comes from local download records in one pass, so paging is switched off
        // and the footer goes straight to its no-more-data state.
        collectCourseListRefreshLayout.setEnableLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_new_download_course_list;
    }

    /**
     * Rebuilds the visible list from scratch, keeping in order every downloaded entry whose course
     * id equals courseIds. With entries for courses [A, B, A] and courseIds A, the adapter gets
     * the first and third entries. courseIds must be non-null because equals is called on it.
     */
    public void refreshData() {

        List<DownloadInfo> downloadInfos = new ArrayList<>();
        Log.e("tag", "refreshData: "+downloadInfos.size() );
        for (int i = 0; i < downloadedInfos.size(); i++) {
            DownloadInfo downloadInfo = downloadedInfos.get(i).getDownloadInfo();
            String subject = downloadInfo.getSubject();
            String courseId = downloadInfo.getCourseId();
            if (courseIds.equals(courseId)) {
                downloadInfos.add(downloadInfo);
                Log.e("tag", "refreshData: "+courseTitle+"==="+subject);

            }
        }

        // The adapter and layout manager are built only on the first call; later calls hand the
        // new list to setData on the same adapter.
        if (downloadCourseListAdapter == null) {
            downloadCourseListAdapter = new DownloadCourseListAdapter(downloadInfos, this,toolbarRightTest, collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
            collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            collectCourseListRecyclerView.setAdapter(downloadCourseListAdapter);
        } else {
            downloadCourseListAdapter.setData(downloadInfos);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, rather than once in initV, picks up downloads that finished or were
        // removed while the screen was hidden.
        refreshData();
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext, R.id.already_download_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:

                // The mode is read back from the label itself, so the labels set here and in initV
                // must match these literals exactly.
                String s = toolbarRightTest.getText().toString();
                if (s.equals("编辑")) {
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    if (downloadCourseListAdapter != null) {
                        downloadCourseListAdapter.setGuan(true);
                    }
                } else if (s.equals("取消")) {
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");
                    if (downloadCourseListAdapter != null) {
                        // Leaving edit mode clears every selection before the adapter stops
                        // showing selection state.
                        downloadCourseListAdapter.unSelectAll();
                        downloadCourseListAdapter.setGuan(false);
                    }
                }

                break;
            case R.id.collect_course_list_rl_text:
                // The select-all label doubles as its own toggle state. Selecting all enables the
                // delete button and shows the count, so 3 checked items give "删除(3)".
                if (collectCourseListRlText.getText().equals("全选")) {
                    if (downloadCourseListAdapter != null) {
                        downloadCourseListAdapter.selectAll();
                        int getchecked = downloadCourseListAdapter.getchecked();

                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.dataSelect));
                        collectCourseListRlAlltext.setText("删除(" + getchecked + ")");
                        collectCourseListRlAlltext.setEnabled(true);

                    }
                    collectCourseListRlText.setText("取消全选");
                } else {
                    // Unselecting all switches the delete button's colour, disables it and resets
                    // its label so the count is dropped.
                    collectCourseListRlText.setText("全选");
                    if (downloadCourseListAdapter != null) {
                        downloadCourseListAdapter.unSelectAll();
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        collectCourseListRlAlltext.setText("删除");
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                }

                break;
            case R.id.collect_course_list_rl_alltext:
                if (downloadCourseListAdapter != null) {
                    // A result of 0 from deletingData shows the empty-state layout; any other
                    // value leaves the list as it is.
                    int i = downloadCourseListAdapter.deletingData();
                    if (i == 0) {
                        alreadyDownloadRl.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.already_download_empty_btn:
                // This screen finishes after starting the home screen, so pressing back there does
                // not return to the emptied list.
                Intent intent = new Intent(this, HomeActivity.class);
                //跳转到第三个页面
                intent.putExtra("tab", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}
