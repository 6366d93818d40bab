/*
 * Both touch hooks return false unconditionally, so the parent ViewPager's swipe handling never
 * sees a gesture; touches go to the page contents, or back up to the parent if the contents don't
 * take them.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动翻页的ViewPager，只能通过 setCurrentItem（如点击Tab）切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，事件交给子View处理
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不消费滑动事件
        return false;
    }
}
