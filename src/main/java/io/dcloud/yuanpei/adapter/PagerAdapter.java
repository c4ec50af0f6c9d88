package io.dcloud.yuanpei.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments under tab titles. There is one page per title, taken from the front of the
 * fragment list: some callers build their list twice over, and a fragment may not be added twice.
 * Each page goes by its fragment: a new adapter on the same fragment manager shows its own pages,
 * not those that the manager holds for the positions.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // The old behaviour: the pages learn that they are shown through setUserVisibleHint.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Page i is the fragment at index i; fragments after the last title are never used.
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment, not the position. So a new fragment at an old position is
        // not mistaken for the old page.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least titles.length entries.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
