/*
 * Groups every finished download into courses and, within each course, subjects, and shows the
 * result as a list whose empty state links to the course tab of the home screen. The list of
 * courses is rebuilt from scratch from DownloadController.downloadedList on every resume and every
 * time the page becomes visible, so it needs no listener on the download engine. initYD must run
 * before any refresh, because refreshData writes into the adapter it creates. Tapping a group
 * opens that course's video list.
 */
package io.dcloud.yuanpei.fragment.course;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;
import com.bokecc.vod.download.DownloadWrapper;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.activity.course.DownloadCourseListActivity;
import io.dcloud.yuanpei.activity.home.HomeActivity;
import io.dcloud.yuanpei.adapter.course.AlreadyDownloadAdapter;
import io.dcloud.yuanpei.base.BaseFragment;
import io.dcloud.yuanpei.bean.course.NewDownLoadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 已下载：下载完的视频按课程、再按科目分组；点一组进入该课程的视频列表
 */
public class YPAlreadyDownloadFragment extends BaseFragment {

    @BindView(R.id.already_download_recycler_view)
    RecyclerView alreadyDownloadRecyclerView;
    @BindView(R.id.already_download_rl)
    RelativeLayout alreadyDownloadRl;
    private AlreadyDownloadAdapter adapter;
    /**
     * Replaced with a new list, never cleared in place, on each refresh; the click handler reads
     * this field by row position, so it always sees the latest grouping.
     */
    private List<NewDownLoadInfo.CourseBeanList> courses = new ArrayList<>();

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_yp_already_download;
    }

    @Override
    protected void initYView(View view) {
        alreadyDownloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initYD() {
        // The adapter starts on the empty list and is later fed through setData; refreshData
        // depends on it being non-null.
        adapter = new AlreadyDownloadAdapter(courses, getContext());
        // The adapter reports the tapped group and its row; the course id is taken from the first
        // entry of mapPos and the title from courses at that row, and both go to the list
        // activity.
        adapter.setEvent((mapPos, postion, title, subjectId) -> {
            Intent intent = new Intent(getContext(), DownloadCourseListActivity.class);
            intent.putExtra("courseId", mapPos.get(0).getCourseId());
            intent.putExtra("courseTitle", courses.get(postion).getCourseTitle());
            startActivity(intent);
        });
        alreadyDownloadRecyclerView.setAdapter(adapter);
    }

    /**
     * 回到本页时重新分组，下载完成或删除的都能体现
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * 切回本页时也重新分组：在下载中页下载完的视频要出现在这里
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views and adapter exist; waiting for the adapter keeps
        // refreshData from touching unbound views.
        if (isVisibleToUser && adapter != null) {
            refreshData();
        }
    }

    public void refreshData() {
        // Insertion-ordered maps keep courses and subjects in the order their first video appears
        // in downloadedList.
        Map<String, NewDownLoadInfo.CourseBeanList> byCourse = new LinkedHashMap<>();
        Map<String, NewDownLoadInfo.CourseBeanList.SubjectListData> bySubject = new LinkedHashMap<>();
        for (DownloadWrapper wrapper : DownloadController.downloadedList) {
            DownloadInfo info = wrapper.getDownloadInfo();
            // Course entries are keyed by course id alone; the title is taken from the first video
            // of that course and never updated.
            NewDownLoadInfo.CourseBeanList course = byCourse.get(info.getCourseId());
            if (course == null) {
                course = new NewDownLoadInfo.CourseBeanList();
                course.setCourseTitle(info.getCourse());
                course.setSubjectListData(new ArrayList<>());
                byCourse.put(info.getCourseId(), course);
            }
            // Subject ids are scoped by course, e.g. course 7 with subject 3 gives "7/3", so the
            // same subject id under course 8 forms its own group.
            String key = info.getCourseId() + "/" + info.getSubjectId();
            NewDownLoadInfo.CourseBeanList.SubjectListData subject = bySubject.get(key);
            if (subject == null) {
                subject = new NewDownLoadInfo.CourseBeanList.SubjectListData();
                subject.setSubjecttitle(info.getSubject());
                subject.setSubjectId(info.getSubjectId());
                subject.setDownloadInfos(new ArrayList<>());
                // A new subject is attached to its course once, when first seen; later videos only
                // go through bySubject.
                course.getSubjectListData().add(subject);
                bySubject.put(key, subject);
            }
            subject.getDownloadInfos().add(info);
            // The count is reset after every add, so once the loop ends it equals the subject's
            // video total.
            subject.setNum(subject.getDownloadInfos().size());
        }
        courses = new ArrayList<>(byCourse.values());
        adapter.setData(courses);
        // The empty panel is shown only when no download produced a course.
        alreadyDownloadRl.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.already_download_empty_btn)
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        //跳转到课程页
        intent.putExtra("tab", 2);
        startActivity(intent);
    }
}
