package com.lannelio.woo.ui.userinfo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.woolookme.woo.app.R;

import app.core.common.util.AppUtils;

/** Another user's photos or videos; only a VIP viewer (vipLevel 1) sees them unlocked. */
public abstract class OtherMediaAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public int vipLevel;

    public OtherMediaAdapter() {
        super(R.layout.item_it_media, null);
    }

    /** The image that shows the item. */
    protected abstract String imageOf(T item);

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        holder.getView(R.id.tv_lock).setVisibility(vipLevel == 1 ? View.GONE : View.VISIBLE);
        AppUtils.loadImage(holder.itemView, imageOf(item), holder.getView(R.id.iv_media));
    }
}
