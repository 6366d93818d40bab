/*
 * A ViewPager whose touch interception wraps the parent call and turns an IllegalArgumentException
 * into a plain no-intercept result.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 显示可缩放图片的ViewPager。
 * 多指缩放时 ViewPager 拦截触摸可能抛出 IllegalArgumentException（pointerIndex out of range），
 * 这里吞掉该异常，避免缩放图片时崩溃。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this gesture with the child, such as the zoomable image,
            // instead of starting a page swipe.
            return false;
        }
    }
}
