/*
 * Hands its arguments unchanged to PagerAdapter, where the titles set the page count and each
 * title needs a fragment at the same index.
 */
package io.dcloud.yuanpei.adapter.course;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.dcloud.yuanpei.adapter.PagerAdapter;

import java.util.List;

/**
 * 下载课程的两页：已下载、下载中。
 */
public class YPDownloadCoursePagerAdapter extends PagerAdapter {

    public YPDownloadCoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
