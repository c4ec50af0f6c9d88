/*
 * Supplies four parallel per-tab tables: labels, normal icons, highlighted icons and fragment
 * classes, which HomeActivity reads by the same index.
 */
package io.dcloud.yuanpei.activity.home;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.fragment.bank.TopicFragment;
import io.dcloud.yuanpei.fragment.course.YPCourseFragment;
import io.dcloud.yuanpei.fragment.livestreaming.YPLiveFragment;
import io.dcloud.yuanpei.fragment.my.MineFragment;

public class YPTabDb {
    public static String[] getTabsTxt() {
        // Each call builds a new array, so callers cannot change each other's copy. Reordering one
        // array means reordering all four to keep index i pointing at one tab.
        String[] mTabsTxt = {"首页", "课程", "直播", "我的"};
        return mTabsTxt;
    }

    public static int[] getTabsImg() {
        int[] mTabsImg = {R.mipmap.yp_tabsynor, R.mipmap.yp_tabkcnor, R.mipmap.yp_tabzbnor, R.mipmap.yp_tabwdnor};
        return mTabsImg;
    }

    public static int[] getTabsImgLight() {
        int[] mTabsImgLight = {R.mipmap.yp_tabsypre, R.mipmap.yp_tabkcpre, R.mipmap.yp_tabzbpre, R.mipmap.yp_tabwdpre};
        return mTabsImgLight;
    }

    public static Class[] getFragments() {
        Class[] mFragments = {TopicFragment.class
                , YPCourseFragment.class
                , YPLiveFragment.class
                , MineFragment.class
        };
        return mFragments;
    }

}
