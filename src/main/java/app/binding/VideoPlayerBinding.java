/*
 * Holds a video player item's root frame, its progress bar and the WooVideoPlayer view as final
 * fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import core.binding.ViewBindingBase;

/**
 * View Binding类
 *
 */
public final class VideoPlayerBinding implements ViewBindingBase {

    public final FrameLayout rootView;

    public final ProgressBar progressBar;

    public final WooVideoPlayer videoPlayer;

    /**
     * placeholder sits second, before progressBar, so keep that position when constructing.
     */
    public VideoPlayerBinding(FrameLayout rootView, ImageView placeholder, ProgressBar progressBar, WooVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.videoPlayer = videoPlayer;
    }

}
