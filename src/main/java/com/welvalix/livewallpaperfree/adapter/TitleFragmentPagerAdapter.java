/*
 * Supplies a ViewPager with a fixed list of fragments and optional tab titles, both passed in at
 * construction.
 */
package com.welvalix.livewallpaperfree.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TitleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = null;
    private String[] titles;

    public TitleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Positions past the end fall back to the first fragment, so an empty list throws here.
        return position < fragments.size() ? fragments.get(position) : fragments.get(0);
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // A null or empty titles array gives every page a null title. Otherwise pos indexes titles
        // directly, so titles must be at least as long as the fragment list.
        if (titles != null && titles.length > 0) {
            return titles[pos];
        } else {
            return null;
        }
    }
}
