/* Stand-in for GSYVideoPlayer: a plain stand-in for the video renderer (it keeps what is asked of it). */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** A video view: the url it plays, and whether it plays. */
public class StandardGSYVideoPlayer extends FrameLayout {
    public String url;
    public boolean playing;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    /** Plays the url, and stops the player that played before. */
    public void startPlayLogic() {
        GSYVideoManager.play(this);
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = url != null;
    }

    public void release() {
        playing = false;
    }
}
