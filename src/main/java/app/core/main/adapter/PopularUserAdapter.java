package app.core.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.UserBean;
import com.woolookme.woo.app.R;

import app.core.common.util.AppUtils;

/** A popular user's card: avatar, name, and the chat, greet and video-call buttons. */
public class PopularUserAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public PopularUserAdapter() {
        super(R.layout.item_popular_user, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean item) {
        holder.setText(R.id.tv_name, item.nickname);
        AppUtils.loadImage(holder.itemView, item.icon, holder.getView(R.id.iv_avatar));
        // a greeted user's greet button shows greeted
        holder.getView(R.id.iv_pink_greet_somebody).setSelected(item.hi);
    }
}
