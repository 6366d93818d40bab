// Small working replacement for FlycoTabLayout's SegmentTabLayout: not the real library.
// A horizontal LinearLayout of equal-width text tabs inside a rounded outline; the current tab is
// filled. A tap selects the tab (switching fragments when they were given to setTabData) and then
// calls OnTabSelectListener.onTabSelect, or onTabReselect for the current tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;


import java.util.ArrayList;

public class SegmentTabLayout extends TabStrip {

    private static final int INDICATOR_COLOR = Color.parseColor("#2394C8");

    private String[] mTitles = new String[0];
    private final float mRadius;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(mRadius);
        outline.setStroke(Math.max(1, (int) (mRadius / 4)), INDICATOR_COLOR);
        setBackground(outline);
    }

    /** Tabs with these titles, each showing fragments.get(i) in containerViewId of the activity. */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentChangeManager = new FragmentChangeManager(fa.getSupportFragmentManager(), containerViewId, fragments);
        mTitles = titles;
        mCurrentTab = 0;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int pad = (int) (mRadius * 2);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    @Override
    void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setTextColor(selected ? Color.WHITE : INDICATOR_COLOR);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(INDICATOR_COLOR);
                fill.setCornerRadius(mRadius);
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
