/*
 * Draws one conversation row from a MsgBoxBean: the nickname, the avatar loaded through AppUtils,
 * a digest and the unread count. The digest text comes from the callback, so the host decides how
 * each message is summarised.
 */
package app.chat.action;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.woolookme.woo.app.R;

import app.core.common.util.AppUtils;

/** A conversation: the user's avatar and name, the last message's digest and the unread count. */
public class RecentContactAdapter extends BaseQuickAdapter<MsgBoxBean, BaseViewHolder> {
    private final RecentContactCallback callback;

    public RecentContactAdapter(RecentContactCallback callback) {
        super(R.layout.item_recent_contact, null);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgBoxBean item) {
        holder.setText(R.id.tv_name, item.userBean.nickname);
        AppUtils.loadImage(holder.itemView, item.userBean.icon, holder.getView(R.id.iv_avatar));
        String digest = callback.getDigestOfMessage(item.recentContact);
        // The message digest comes first. Only when it is null or empty does the callback
        // summarise the attachment instead.
        if (TextUtils.isEmpty(digest)) {
            digest = callback.getDigestOfAttachment(item.recentContact, item.recentContact.getAttachment());
        }
        holder.setText(R.id.tv_digest, digest);
        int unread = item.recentContact.getUnreadCount();
        holder.setText(R.id.tv_unread, String.valueOf(unread));
        // The count is always set as text, but the badge shows only above zero, so a count of 0
        // hides it.
        holder.getView(R.id.tv_unread).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
