/*
 * Binds gift rows that show an icon, a price, a count and a title. Like the ranking binder, it
 * checks each required child in order and throws naming the first missing one; when all of them
 * exist it fills them from the gift bean.
 */
package app.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.woolookme.woo.app.R;
import com.lannelio.woodata.entities.response.UserGiftBean;

import app.common.CommonUtils;
import app.core.common.util.AppUtils;

public class UserGiftAdapter extends BaseQuickAdapter<UserGiftBean, BaseViewHolder> {

    public UserGiftAdapter() {
        super(R.layout.item_it_gift,null);
    }

    @Override
    public void convert(BaseViewHolder helper, UserGiftBean item) {
        View itemView = helper.itemView;
        // 依次查找必需的控件，缺失时记下其 id
        int missingId = R.id.iv_gift;
        ImageView ivGift = itemView.findViewById(R.id.iv_gift);
        if (ivGift != null) {
            // ll_btm is only checked for presence; no data is written to it.
            missingId = R.id.ll_btm;
            if ((LinearLayout) itemView.findViewById(R.id.ll_btm) != null) {
                missingId = R.id.tv_diamonds;
                TextView tvDiamonds = itemView.findViewById(R.id.tv_diamonds);
                if (tvDiamonds != null) {
                    missingId = R.id.tv_num;
                    TextView tvNum = itemView.findViewById(R.id.tv_num);
                    if (tvNum != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = itemView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            LinearLayout root = (LinearLayout) itemView;
                            AppUtils.loadImage(ivGift,item.giftIcon,ivGift);
                            // The price is written through CommonUtils.appendText with a fresh
                            // StringBuilder and an empty string argument.
                            CommonUtils.appendText(new StringBuilder(), item.giftPrice, "", tvDiamonds);
                            tvTitle.setText(item.giftName);
                            // The count is prefixed with x, so a giftNumber of 5 shows x5.
                            tvNum.setText("x"+item.giftNumber);
                            return;
                        }
                    }
                }
            }
        }
        // missingId is updated just before each lookup, so it names the first view found absent,
        // for example tv_num when iv_gift, ll_btm and tv_diamonds all exist.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
