/*
 * Binds a layout's views by looking each one up under root by id, once, in the constructor; the
 * two included layouts are wrapped in Include, which exposes only their root view. No field
 * changes after that.
 */
package com.woolookme.woo.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woolookme.woo.app.R;

import core.binding.ViewBindingBase;

public final class ActivityItInfoBinding implements ViewBindingBase {
    /** An included layout. */
    public static final class Include {
        public final View root;

        /**
         * Package-private, so only code in this package wraps an included layout.
         */
        Include(View root) {
            this.root = root;
        }
    }

    public final View root;
    public final Include layoutLoading;
    public final Include layoutError;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvHello;
    public final TextView tvFollow;
    public final TextView tvPhotoTitle;
    public final RecyclerView rvPhotos;
    public final TextView tvVideoTitle;
    public final RecyclerView rvVideos;
    public final RecyclerView rvGifts;
    public final RecyclerView rvRank;
    public final RecyclerView rvScore;

    /**
     * root must be the inflated layout; findViewById returns null for an id it does not find
     * there, and that null is stored without any error, inside an Include as well.
     */
    public ActivityItInfoBinding(View root) {
        this.root = root;
        // The Include wrapper is created even when the lookup finds nothing, so layoutLoading and
        // layoutError are never null, though their root may be.
        layoutLoading = new Include(root.findViewById(R.id.layout_loading));
        layoutError = new Include(root.findViewById(R.id.layout_error));
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
        tvHello = root.findViewById(R.id.tv_hello);
        tvFollow = root.findViewById(R.id.tv_follow);
        tvPhotoTitle = root.findViewById(R.id.tv_photo_title);
        rvPhotos = root.findViewById(R.id.rv_photos);
        tvVideoTitle = root.findViewById(R.id.tv_video_title);
        rvVideos = root.findViewById(R.id.rv_videos);
        rvGifts = root.findViewById(R.id.rv_gifts);
        rvRank = root.findViewById(R.id.rv_rank);
        rvScore = root.findViewById(R.id.rv_score);
    }
}
