/*
 * A swipe-to-reveal row driven by ViewDragHelper, which captures only the content child and clamps
 * it between 0 and minus the menu width. Each content move shifts the menu by the same dx, and
 * mContentLeft keeps the offset for later layout passes. When motion settles, onSettled compares
 * the offset with isOpen and fires onOpen or onClose only on a change. onStartOpen fires once when
 * a closed row starts moving left. Children are read only in onFinishInflate.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左滑显示菜单的行布局。
 * 第一个子View是内容，第二个子View是菜单，菜单紧贴在内容右侧（关闭时在本布局之外），
 * 向左拖动内容时菜单随之移入，最多移动菜单的宽度。
 */
public class SwipeLayout extends FrameLayout {

    private ViewDragHelper mDragHelper;
    private View mContentView;
    private View mMenuView;
    private OnSwipeListener mOnSwipeListener;
    /**
     * 内容当前的左边位置：0 为关闭，-菜单宽度 为完全打开
     */
    private int mContentLeft = 0;
    /**
     * 当前是否完全打开
     */
    private boolean isOpen = false;
    /**
     * 本次打开过程是否已回调 onStartOpen
     */
    private boolean startOpenNotified = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With fewer than two children, one of these is null and onLayout skips the custom
        // placement.
        mContentView = getChildAt(0);
        mMenuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView == null || mMenuView == null) {
            return;
        }
        // Re-applies the stored offset after FrameLayout's own layout, so a relayout mid-swipe
        // does not snap the row back closed.
        layoutChildren(mContentLeft);
    }

    private void layoutChildren(int contentLeft) {
        mContentView.layout(contentLeft, mContentView.getTop(),
                contentLeft + mContentView.getMeasuredWidth(), mContentView.getBottom());
        int menuLeft = contentLeft + mContentView.getMeasuredWidth();
        // 菜单与内容同高
        mMenuView.layout(menuLeft, mContentView.getTop(),
                menuLeft + mMenuView.getMeasuredWidth(), mContentView.getBottom());
    }

    private int getMenuWidth() {
        return mMenuView == null ? 0 : mMenuView.getMeasuredWidth();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    /**
     * 平滑关闭
     */
    public void close() {
        slideTo(0);
    }

    private void slideTo(int contentLeft) {
        if (mContentView == null) {
            return;
        }
        // smoothSlideViewTo returns false when nothing needs to move; onSettled then runs right
        // away instead of waiting for the idle state.
        if (mDragHelper.smoothSlideViewTo(mContentView, contentLeft, mContentView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            onSettled();
        }
    }

    private void onSettled() {
        // Any non-zero offset counts as open; after a release, the helper settles at 0 or at minus
        // the menu width.
        boolean open = mContentLeft != 0;
        startOpenNotified = false;
        if (open != isOpen) {
            isOpen = open;
            if (mOnSwipeListener != null) {
                if (open) {
                    mOnSwipeListener.onOpen(this);
                } else {
                    mOnSwipeListener.onClose(this);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Always consuming keeps later MOVE and UP events coming to this view, so the helper sees
        // the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Drives each frame of smoothSlideViewTo and settleCapturedViewAt by re-posting until
        // settling ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content can be grabbed; a touch that starts on the menu is not captured by
            // the helper.
            return child == mContentView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // 横向拖动时不让列表拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getMenuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left within [-menuWidth, 0]: with a 300 px menu, a drag to -450 stays at -300
            // and a drag right to 40 stays at 0.
            return Math.max(-getMenuWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // The helper moves only the captured content, so the menu is shifted here by the same
            // dx.
            mMenuView.offsetLeftAndRight(dx);
            // 从关闭状态开始左移时通知一次，便于关闭其它已打开的行
            if (!isOpen && left < 0 && !startOpenNotified) {
                startOpenNotified = true;
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onStartOpen(SwipeLayout.this);
                }
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                onSettled();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A leftward fling opens the row. With no velocity, passing half the menu width opens
            // it: with a 300 px menu, left -160 is below -150, so it settles open.
            if (xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -getMenuWidth() / 2)) {
                if (mDragHelper.settleCapturedViewAt(-getMenuWidth(), releasedChild.getTop())) {
                    ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
                }
            } else {
                if (mDragHelper.settleCapturedViewAt(0, releasedChild.getTop())) {
                    ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
                }
            }
        }
    }

    public interface OnSwipeListener {
        void onClose(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);
    }
}
