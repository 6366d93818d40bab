/*
 * Snaps a horizontal RecyclerView to pages one list width wide. offsetX, built up from every
 * onScrolled dx, is the only position record. A fling moves one page away from the page where the
 * drag began. An idle stop between pages smooth-scrolls to the nearest page, and an idle stop on a
 * boundary reports that page if it differs from currentPage.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.support.v7.widget.RecyclerView;

/**
 * 让横向RecyclerView按整页（一页为列表宽度）滑动，并在翻到新的一页时回调页码。
 * 横向偏移由滚动回调累加；调用 scrollToPosition 前需用 setOffsetX 同步偏移。
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * 当前横向滚动偏移（px）
     */
    private int offsetX = 0;
    /**
     * 开始拖动时所在的页
     */
    private int startPage = 0;
    /**
     * 上次回调的页
     */
    private int currentPage = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Returning true from onFling suppresses the default fling, so the snap is the only
        // motion.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = mRecyclerView.getWidth();
                if (width == 0) {
                    return false;
                }
                // Only the sign of velocityX counts: from startPage 2, any positive velocityX
                // targets page 3.
                int page = startPage;
                if (velocityX > 0) {
                    page++;
                } else if (velocityX < 0) {
                    page--;
                }
                scrollToPage(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int width = recyclerView.getWidth();
                if (width == 0) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Rounding picks the nearer page: width 1080 and offsetX 1700 give 1.57, so
                    // startPage is 2.
                    startPage = Math.round(offsetX * 1f / width);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (offsetX % width != 0) {
                        // 停在两页之间时对齐到最近的一页
                        scrollToPage(Math.round(offsetX * 1f / width));
                    } else {
                        // A page is reported only on an exact boundary, and only when it changes.
                        int page = offsetX / width;
                        if (page != currentPage) {
                            currentPage = page;
                            if (mOnPageChangeListener != null) {
                                mOnPageChangeListener.onPageChange(page);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                offsetX += dx;
            }
        });
    }

    private void scrollToPage(int page) {
        // Each adapter item counts as one page; with no adapter, count is 0 and both clamps leave
        // page 0.
        int count = mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
        if (page > count - 1) {
            page = count - 1;
        }
        if (page < 0) {
            page = 0;
        }
        // offsetX must match the real scroll position, or the snap stops off a boundary.
        mRecyclerView.smoothScrollBy(page * mRecyclerView.getWidth() - offsetX, 0);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 外部直接跳转到某页时同步偏移（页码 × 页宽）
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        if (mRecyclerView != null && mRecyclerView.getWidth() > 0) {
            // Before layout the width is 0, so currentPage keeps its old value.
            currentPage = offsetX / mRecyclerView.getWidth();
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
