/*
 * A ScrollView that reports edge hits. Each scroll change compares the new top with the old one
 * and calls the listener when a downward move reaches the child's end or an upward move reaches
 * the top; nothing fires while no listener is set.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 纵向ScrollView，滚动到顶部或底部时回调，用于翻页加载
 */
public class RecycleScrollView extends ScrollView {

    private ScrollChangedListener mScrollChangedListener;

    public RecycleScrollView(Context context) {
        super(context);
    }

    public RecycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangedListener == null || t == oldt) {
            return;
        }
        View child = getChildAt(0);
        // Bottom means the visible window covers the child's end: with height 800 and a child 2000
        // tall, it fires once t reaches 1200 while moving down.
        if (child != null && t > oldt && t + getHeight() >= child.getMeasuredHeight()) {
            mScrollChangedListener.onScrolledToBottom();
        } else if (t < oldt && t <= 0) {
            // Upward motion is required, so a downward scroll that starts at 0 never reports the
            // top.
            mScrollChangedListener.onScrolledToTop();
        }
    }

    public interface ScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
