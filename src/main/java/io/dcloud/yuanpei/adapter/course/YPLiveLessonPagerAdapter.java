/*
 * A pass-through to PagerAdapter: the page count follows titles.length, and the fragments must
 * cover every title position.
 */
package io.dcloud.yuanpei.adapter.course;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.dcloud.yuanpei.adapter.PagerAdapter;

import java.util.List;

/**
 * 直播课的两页：直播预告、直播回放。
 */
public class YPLiveLessonPagerAdapter extends PagerAdapter {

    public YPLiveLessonPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
