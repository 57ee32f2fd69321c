/*
 * Holds the views of a banner-plus-list layout as final fields so callers can reach them directly.
 * The views arrive already found; nothing here inflates or looks them up.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import core.binding.ViewBindingBase;

/**
 * Banner视图类
 *
 */
public final class BannerListBinding implements ViewBindingBase {

    public final BGABanner banner;

    public final RecyclerView recyclerView;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Argument and field names differ: titleLayout is stored as headerLayout, and emojiTab and
     * stickerTab become titleView and subtitleView, in that order.
     */
    public BannerListBinding(LinearLayout rootView, BGABanner banner, RecyclerView recyclerView, LinearLayout titleLayout, LinearLayout footerLayout, TextView emojiTab, TextView stickerTab) {
        this.banner = banner;
        this.recyclerView = recyclerView;
        this.headerLayout = titleLayout;
        this.footerLayout = footerLayout;
        this.titleView = emojiTab;
        this.subtitleView = stickerTab;
    }

}
