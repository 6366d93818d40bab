// Part of the small working replacement for FlycoTabLayout: not the real library.
// Adds the tab fragments to the activity's support FragmentManager (in list order, into the given
// container) and shows only the fragment of the current tab.
package com.flyco.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

class FragmentChangeManager {

    private final FragmentManager mFragmentManager;
    private final ArrayList<Fragment> mFragments;

    FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fm;
        mFragments = fragments;
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(containerViewId, fragment);
            }
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        setFragments(0);
    }

    void setFragments(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
