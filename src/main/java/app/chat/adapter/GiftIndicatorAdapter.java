/*
 * Draws page-indicator dots, setting the selected state on the one dot whose adapter position
 * equals selectedPosition; the items' contents are never read.
 */
package app.chat.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.woolookme.woo.app.R;

public class GiftIndicatorAdapter extends BaseQuickAdapter {
    /**
     * Defaults to 0, so the first dot is lit before any page change.
     */
    public int selectedPosition = 0;

    public GiftIndicatorAdapter() {
        super(R.layout.item_gift_indicator, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        LinearLayout llPoint = helper.getView(R.id.ll_point);
        boolean selected = helper.getAdapterPosition() == this.selectedPosition;
        llPoint.setSelected(selected);
    }
}
