/*
 * Serves a fixed set of fragments to a ViewPager and titles each tab by the same index, so titles
 * must match fragments in order and be at least as long.
 */
package com.TalviTro.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fixed tabs from the given fragments, titled in the same order.
 */
public class Tabs_Pager_Adapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public Tabs_Pager_Adapter(@NonNull FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, not a new fragment.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
