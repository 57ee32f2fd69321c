/*
 * Binds each greeting-header user to item_greeting, showing the nickname and loading the avatar
 * image into iv_avatar.
 */
package app.core.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.UserBean;
import com.woolookme.woo.app.R;

import app.core.common.util.AppUtils;

/** The greeting header's users; batchHiDisabled when the server allows no greeting to all today. */
public class GreetingAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public boolean batchHiDisabled;

    public GreetingAdapter() {
        // Null data makes the adapter start with an empty list until users are set.
        super(R.layout.item_greeting, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean item) {
        holder.setText(R.id.tv_name, item.nickname);
        AppUtils.loadImage(holder.itemView, item.icon, holder.getView(R.id.iv_avatar));
    }
}
