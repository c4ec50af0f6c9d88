/*
 * Copies the titles list into an array once, so later changes to the list add no pages; each title
 * needs a fragment at its index.
 */
package io.dcloud.yuanpei.adapter.course;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.dcloud.yuanpei.adapter.PagerAdapter;

import java.util.List;

/**
 * 课程页的科目标签：每个科目名一页。
 */
public class YPCoursePagerAdapter extends PagerAdapter {

    public YPCoursePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles.toArray(new String[0]));
    }
}
