// Part of the small working replacement for FlycoTabLayout (not the real library): what
// SegmentTabLayout and CommonTabLayout share. A tap selects the tab (switching fragments when
// they were given to setTabData) and then calls OnTabSelectListener.onTabSelect, or
// onTabReselect for the current tab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends LinearLayout {

    int mCurrentTab;
    FragmentChangeManager mFragmentChangeManager;
    private OnTabSelectListener mListener;

    TabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /** Shows which tab is the current one. */
    abstract void updateTabSelection();

    void onTabClick(int position) {
        if (position != mCurrentTab) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
        if (mFragmentChangeManager != null) {
            mFragmentChangeManager.setFragments(currentTab);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }
}
