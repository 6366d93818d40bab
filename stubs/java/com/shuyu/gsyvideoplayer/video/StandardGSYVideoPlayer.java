// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not the real library): no video is
// decoded or drawn. The player keeps its URL and moves through the states a player reports
// (normal, preparing, playing, paused, error), shows the state as text on a black view and tells
// the VideoAllCallBack. Its controls (title, back, start, full screen) are plain views built in code.
// Subclasses use the (Context) and (Context, AttributeSet) constructors.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final TextView stateTextView;
    private String url;
    private int currentState = CURRENT_STATE_NORMAL;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        stateTextView = new TextView(context);
        stateTextView.setTextColor(Color.WHITE);
        stateTextView.setGravity(Gravity.CENTER);
        addView(stateTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        addView(titleTextView, titleParams);

        startButton = new ImageView(context);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        setState(CURRENT_STATE_NORMAL);
    }

    /** Keeps the URL and title; cacheWithPlay is accepted and has no effect here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** What the start button does: start, pause or resume depending on the state. */
    public void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (currentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    /** Prepares, then plays on the main looper; a missing URL ends in the error state. */
    public void startPlayLogic() {
        setState(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (currentState != CURRENT_STATE_PREPAREING) return;
                if (TextUtils.isEmpty(url)) {
                    setState(CURRENT_STATE_ERROR);
                    if (videoAllCallBack != null) videoAllCallBack.onPlayError(url);
                    return;
                }
                GSYVideoManager.setCurrentPlayer(StandardGSYVideoPlayer.this);
                setState(CURRENT_STATE_PLAYING);
                if (videoAllCallBack != null) videoAllCallBack.onPrepared(url);
            }
        });
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    /** Stops playing and goes back to the normal state. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        setState(CURRENT_STATE_NORMAL);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** This player has no swipe gestures for volume, brightness or seeking. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    /** The controls stay shown here. */
    public void setDismissControlTime(int dismissControlTime) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    private void setState(int state) {
        currentState = state;
        String text;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                text = "加载中";
                break;
            case CURRENT_STATE_PLAYING:
                text = "播放中";
                break;
            case CURRENT_STATE_PAUSE:
                text = "已暂停";
                break;
            case CURRENT_STATE_ERROR:
                text = "播放出错";
                break;
            default:
                text = "";
        }
        stateTextView.setText(TextUtils.isEmpty(url) ? text : text + "\n" + url);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
