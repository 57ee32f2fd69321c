package app.chat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.GiftRe;

import app.common.utils.AppUtils;
import app.res.IdRes;
import app.res.LayoutIds;

public class GiftAdapter extends BaseQuickAdapter {
    /**
     * -1 matches no bound row, so no gift starts out selected. A change shows only after the rows
     * are rebound.
     */
    public int selectedPosition = -1;

    public GiftAdapter() {
        super(LayoutIds.item_gift, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        GiftRe giftRe = (GiftRe) item;
        ImageView cover = baseViewHolder.getView(IdRes.iv_gift);
        LinearLayout llOut = baseViewHolder.getView(IdRes.ll_out);
        AppUtils.loadImage(cover, giftRe.image, cover);
        // The price is turned into a String, so setText displays it instead of treating an int as
        // a resource id.
        baseViewHolder.setText(IdRes.tv_diamonds,new StringBuilder().append(giftRe.price).toString());
        baseViewHolder.setText(IdRes.tv_gift,giftRe.name);
        llOut.setSelected(selectedPosition == baseViewHolder.getAdapterPosition());
    }
}
