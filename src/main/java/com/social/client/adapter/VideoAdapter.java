/*
 * Binds each VideoBean of the feed to one item_video page: convert sets up the player with the
 * video's URL, fills in the author's name, avatar and greeted state, and routes the block and
 * dislike buttons to actionListener. playUrls exposes the adapter's current data as a list of
 * video URLs without copying it.
 */
package com.social.client.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;
import com.woolookme.woo.app.R;

import java.util.AbstractList;
import java.util.List;

import app.core.common.util.AppUtils;

/** A video of the feed, a page each: the player, the author, and the buttons to greet, chat, call, block and dislike. */
public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    public interface OnVideoActionListener {
        void onBlockUser(VideoBean video, int position);

        void onDislike(VideoBean video, int position);
    }

    /**
     * Must be set before any block or dislike button is tapped, since the click handlers call it
     * without a check.
     */
    public OnVideoActionListener actionListener;
    /** The url of the video at each position. */
    public final List<String> playUrls = new AbstractList<String>() {
        @Override
        public String get(int index) {
            // Reads the data at call time, so a reference taken earlier still follows later data
            // changes; the list is read-only, because AbstractList rejects set and add.
            return getData().get(index).videoUrl;
        }

        @Override
        public int size() {
            return getData().size();
        }
    };

    public VideoAdapter() {
        super(R.layout.item_video, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoBean item) {
        WooVideoPlayer player = holder.getView(R.id.wvp_player);
        // true asks GSYVideoPlayer to cache while playing; the title is left empty.
        player.setUp(item.videoUrl, true, "");
        holder.setText(R.id.tv_name, item.user.nickname);
        AppUtils.loadImage(holder.itemView, item.user.icon, holder.getView(R.id.iv_head));
        holder.getView(R.id.iv_hand).setSelected(item.user.hi);
        // The position is read when the button is tapped, not when the item is bound, so it
        // follows moves; the item passed is the one captured at bind time.
        holder.getView(R.id.tv_block).setOnClickListener(v -> actionListener.onBlockUser(item, holder.getAdapterPosition()));
        holder.getView(R.id.tv_dislike).setOnClickListener(v -> actionListener.onDislike(item, holder.getAdapterPosition()));
    }
}
