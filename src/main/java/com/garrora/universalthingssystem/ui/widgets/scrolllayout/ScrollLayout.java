/*
 * A bottom-sheet container that moves its content with a negative scrollY; each status maps to
 * -minOffset, -maxOffset or -(height - exitOffset). onInterceptTouchEvent takes over once a mostly
 * vertical move passes the touch slop. onTouchEvent then follows the finger within the allowed
 * range and, on release, picks a status from the drag direction and animates there with the
 * Scroller. When the animation ends, computeScroll calls finishScroll, which promotes targetStatus
 * to currentStatus and notifies the listener.
 */
package com.garrora.universalthingssystem.ui.widgets.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可上下拖动的容器（首页底部的设备列表）。内容随 scrollY 整体下移，有三个停靠位置：
 * OPENED：内容顶部距本View顶部 minOffset；
 * CLOSED：内容顶部距顶部 maxOffset（半展开）；
 * EXIT：只在底部露出 exitOffset 高度（需 setIsSupportExit(true)）。
 * 内容上方的空白区域不处理触摸，事件交给下层的View（地图）。
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    private static final int SCROLL_DURATION = 300;

    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean allowHorizontalScroll = true;
    private boolean draggable = true;

    /**
     * The last status reached; a size change re-applies its scrollY.
     */
    private Status currentStatus = Status.CLOSED;
    /**
     * 正在滚动前往的状态，滚动结束后成为 currentStatus
     */
    private Status targetStatus;

    private Scroller scroller;
    private OnScrollChangedListener onScrollChangedListener;

    private int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean isDragging = false;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 不带动画直接收起到 EXIT 位置
     */
    public void setToExit() {
        // Cancels any running animation and clears targetStatus, so computeScroll cannot later
        // overwrite EXIT with the old target.
        scroller.forceFinished(true);
        targetStatus = null;
        currentStatus = Status.EXIT;
        // Before the first layout the height is 0; onSizeChanged then scrolls to EXIT once the
        // size is known.
        if (getHeight() > 0) {
            scrollTo(0, scrollYOf(Status.EXIT));
        }
    }

    public void scrollToExit() {
        smoothScrollTo(Status.EXIT);
    }

    public void scrollToClose() {
        smoothScrollTo(Status.CLOSED);
    }

    private void scrollToOpen() {
        smoothScrollTo(Status.OPENED);
    }

    /**
     * 某状态对应的 scrollY（内容下移为负值）
     */
    private int scrollYOf(Status status) {
        switch (status) {
            case OPENED:
                return -minOffset;
            case EXIT:
                // Example: height 1600 and exitOffset 200 give -1400, leaving a 200 px strip
                // visible at the bottom.
                return -(getHeight() - exitOffset);
            case CLOSED:
            default:
                return -maxOffset;
        }
    }

    private void smoothScrollTo(Status status) {
        scroller.forceFinished(true);
        targetStatus = status;
        // Example: moving from CLOSED at -600 to OPENED with minOffset 100 gives dy 500, animated
        // over 300 ms.
        int dy = scrollYOf(status) - getScrollY();
        if (dy == 0) {
            // Already in place: no animation runs, so the status and the callback are settled
            // right away.
            finishScroll();
            return;
        }
        scroller.startScroll(0, getScrollY(), 0, dy, SCROLL_DURATION);
        invalidate();
    }

    private void finishScroll() {
        // Null means no move is pending, as after setToExit or while a finger drags.
        if (targetStatus == null) {
            return;
        }
        currentStatus = targetStatus;
        targetStatus = null;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(currentStatus);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else if (targetStatus != null && !isDragging) {
            // The isDragging check keeps a drag from completing a status; the release picks a
            // fresh target.
            finishScroll();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // During an animation the scroller owns the position; otherwise the content is pinned to
        // the current status, which matters for EXIT because it depends on the height.
        if (targetStatus == null) {
            scrollTo(0, scrollYOf(currentStatus));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener == null) {
            return;
        }
        onScrollChangedListener.onChildScroll(-t);
        // Example: maxOffset 600, minOffset 100 and top 350 give (350-600)/(100-600) = 0.5; this
        // guard avoids dividing by zero.
        if (maxOffset != minOffset) {
            // 0 为 CLOSED，1 为 OPENED
            float progress = (float) (-t - maxOffset) / (minOffset - maxOffset);
            onScrollChangedListener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // With allowHorizontalScroll on, the move must also be more vertical than
                // horizontal, which leaves sideways swipes to the children.
                if (Math.abs(dy) > touchSlop && (!allowHorizontalScroll || Math.abs(dy) > Math.abs(dx))) {
                    // 完全打开时，只在内容已滚到顶部且向下拖时才拖动整个布局
                    if (currentStatus != Status.OPENED || (dy > 0 && !canChildScrollUp(this))) {
                        isDragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return false;
        }
        switch (event.getAction()) {
            // Returning false on DOWN gives up the whole gesture, so touches above the content's
            // top fall through to the views underneath.
            case MotionEvent.ACTION_DOWN:
                // 内容上方的空白区域不处理
                if (event.getY() < -getScrollY()) {
                    return false;
                }
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                scroller.forceFinished(true);
                targetStatus = null;
                // The lower bound is EXIT only when exit is supported; the upper bound is always
                // OPENED.
                int lowest = isSupportExit ? scrollYOf(Status.EXIT) : scrollYOf(Status.CLOSED);
                // Moving the finger down by 30 px lowers scrollY by 30, so the content follows the
                // finger.
                int newScrollY = (int) (getScrollY() - (event.getY() - lastY));
                newScrollY = Math.max(lowest, Math.min(scrollYOf(Status.OPENED), newScrollY));
                scrollTo(0, newScrollY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Release rule, with direction measured from the DOWN point: an upward drag
                    // ends OPENED unless the top is still below maxOffset. A downward drag ends
                    // CLOSED if the top was above maxOffset, otherwise EXIT when exit is
                    // supported.
                    int top = -getScrollY();
                    if (event.getY() < downY) {
                        // 向上拖
                        if (top > maxOffset) {
                            scrollToClose();
                        } else {
                            scrollToOpen();
                        }
                    } else {
                        // 向下拖
                        if (top < maxOffset) {
                            scrollToClose();
                        } else if (isSupportExit) {
                            scrollToExit();
                        } else {
                            scrollToClose();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canChildScrollUp(View view) {
        // Searches descendants recursively, not just direct children, so a list nested deep in the
        // content blocks the sheet drag while it can still scroll toward its start.
        if (view != this && view.getVisibility() == View.VISIBLE && view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canChildScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnScrollChangedListener {
        /**
         * @param top 内容顶部距本View顶部的距离
         */
        void onChildScroll(int top);

        void onScrollFinished(Status currentStatus);

        /**
         * @param progress 0 为 CLOSED，1 为 OPENED
         */
        void onScrollProgressChanged(float progress);
    }
}
