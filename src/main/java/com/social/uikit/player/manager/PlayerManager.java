package com.social.uikit.player.manager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** The feed's playback, paused, resumed and released with the screen. */
public class PlayerManager {
    public static void resume(String url) {
        GSYVideoManager.onResume();
    }

    public static void pause(String url) {
        GSYVideoManager.onPause();
    }

    public static void release() {
        GSYVideoManager.releaseAllVideos();
    }
}
