// Stand-in for GSYVideoPlayer's VideoAllCallBack: told when the stand-in player changes state;
// not the real library.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
