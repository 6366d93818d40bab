// Stand-in for GSYVideoPlayer's GSYVideoManager: remembers the player that is playing so that
// releaseAllVideos() can stop it. Not the real library.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> current;

    private GSYVideoManager() {
    }

    /** Called by the stand-in player when it starts; only one player plays at a time. */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current != null ? current.get() : null;
        if (previous != null && previous != player) {
            previous.release();
        }
        current = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = current != null ? current.get() : null;
        current = null;
        if (player != null) {
            player.release();
        }
    }
}
