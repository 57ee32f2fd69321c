/*
 * A StandardGSYVideoPlayer with only the constructor that layout inflation calls, passing context
 * and attributes through unchanged.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The feed's video view. */
public class WooVideoPlayer extends StandardGSYVideoPlayer {
    public WooVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
