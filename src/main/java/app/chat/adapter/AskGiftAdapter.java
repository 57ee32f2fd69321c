/*
 * Binds each AskGift entry to one list row. It looks up the row's views by id and throws a
 * NullPointerException naming the first absent view. Then it loads the gift icon and fills in the
 * gift name and diamond count.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.AskGift;

import app.core.common.util.AppUtils;
import com.woolookme.woo.app.R;

import java.util.List;

/**
 * The item type is raw Object, so convert casts each item, and the list passed in must hold only
 * AskGift objects.
 */
public class AskGiftAdapter extends BaseQuickAdapter {
    public AskGiftAdapter(List<AskGift> giftList) {
        super(R.layout.item_ask_gifts, giftList);
    }
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        AskGift askGift = (AskGift) item;
        View itemView = helper.itemView;
        ImageView ivAskGift = itemView.findViewById(R.id.iv_ask_gift);
        TextView tvAskName = itemView.findViewById(R.id.tv_ask_name);
        TextView tvAskScore = itemView.findViewById(R.id.tv_ask_score);
        TextView tvAskSend = itemView.findViewById(R.id.tv_send_ask_gift);
        // every view of the item layout is required; report the first one missing
        int missingId = 0;
        if (ivAskGift == null) {
            missingId = R.id.iv_ask_gift;
        } else if (tvAskName == null) {
            missingId = R.id.tv_ask_name;
        } else if (tvAskScore == null) {
            missingId = R.id.tv_ask_score;
        } else if (tvAskSend == null) {
            missingId = R.id.tv_send_ask_gift;
        }
        if (missingId != 0) {
            String resourceName = itemView.getResources().getResourceName(missingId);
            // getResourceName turns the numeric id into its "package:type/entry" form, so the
            // message shows which layout id is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // the item root is expected to be a LinearLayout
        LinearLayout root = (LinearLayout) itemView;
        AppUtils.loadImage(ivAskGift, askGift.iconUrl, ivAskGift);
        // String.valueOf is required here, because TextView.setText(int) would treat the number as
        // a string resource id instead of text to show.
        tvAskScore.setText(String.valueOf(askGift.diamondNumber));
        tvAskName.setText(askGift.userGiftName);
    }
}
