package com.garrora.universalthingssystem.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the pie-chart fragments of the work history tab. Page i is element i of the list.
 */
public class WorkPiePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public WorkPiePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
