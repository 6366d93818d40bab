/*
 * A thin subclass of GSYVideoPlayer's standard player that adds nothing; its two constructors
 * forward to the parent for code and XML inflation.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 监控/工单音视频播放器，使用 GSY 标准播放器的界面和控制
 */
public class SimpleVideoPlayer extends StandardGSYVideoPlayer {

    public SimpleVideoPlayer(Context context) {
        super(context);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
