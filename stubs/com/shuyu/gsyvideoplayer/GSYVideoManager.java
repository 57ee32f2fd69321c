/* Stand-in for GSYVideoPlayer: a plain stand-in for the video renderer (it keeps what is asked of it). */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The one player that plays at a time. */
public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    public static void play(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
        player.onVideoResume();
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
