/*
 * Binds GiftRe entries to gift cells, showing each gift's image, price and name. One cell is
 * marked selected by comparing its adapter position with selectedPosition.
 */
package app.chat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.response.GiftRe;

import app.core.common.util.AppUtils;
import com.woolookme.woo.app.R;

public class GiftAdapter extends BaseQuickAdapter {
    /**
     * Adapter position of the highlighted gift; -1 matches no position, so nothing starts
     * selected. Only convert reads it, so callers must rebind the affected rows after changing it.
     */
    public int selectedPosition = -1;

    public GiftAdapter() {
        super(R.layout.item_gift, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        GiftRe giftRe = (GiftRe) item;
        ImageView cover = baseViewHolder.getView(R.id.iv_gift);
        LinearLayout llOut = baseViewHolder.getView(R.id.ll_out);
        AppUtils.loadImage(cover, giftRe.image, cover);
        baseViewHolder.setText(R.id.tv_diamonds, String.valueOf(giftRe.price));
        baseViewHolder.setText(R.id.tv_gift,giftRe.name);
        llOut.setSelected(selectedPosition == baseViewHolder.getAdapterPosition());
    }
}
