/*
 * Renders one chat message per row. convert checks that the row's views exist and asks
 * MsgViewHolderFactory for a holder class. It reuses or creates that holder through a per-position
 * cache, hands it the shared context, user and row view, and lets it build the content area. The
 * adapter then sets the time label, draft visibility and sending, failed or delivered indicators,
 * plus avatars, bubble side and background for bubble or middle items. Bubble taps go to the
 * holder, and alert taps go to ResendClickListener, which reads actionCallback.
 */
package app.chat.adapter.message;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woodata.entities.UserBean;

import app.core.chat.im.panel.SessionPanel;
import app.core.common.util.AppUtils;
import app.res.DrawableIds;
import com.woolookme.woo.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgChatAdapter extends BaseQuickAdapter {
    /**
     * Holders keyed by adapter position; an entry is kept while the message at that position maps
     * to the same holder class and replaced when the class changes.
     */
    public final Map<Integer, MsgViewHolderBase> viewHolders = new HashMap<>();
    public final UserBean peerUser;
    public final UserBean selfUser;
    /**
     * ResendClickListener casts this to ChatMessageActions.ActionHandler, so it must hold such an
     * implementation before an alert icon is tapped.
     */
    public ActionCallback actionCallback;
    public SessionPanel actions;

    public MsgChatAdapter(List<IMMessage> messages, SessionPanel actions, UserBean selfUser, UserBean peerUser) {
        super(R.layout.woo_msg_item,messages);
        this.actions = actions;
        this.selfUser = selfUser;
        this.peerUser = peerUser;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        IMMessage message = (IMMessage) item;
        View itemView = baseViewHolder.itemView;
        ImageView ivLeft = itemView.findViewById(R.id.iv_head_chat_left);
        ImageView ivRight = itemView.findViewById(R.id.iv_head_chat_right);
        FrameLayout messageItemContent = itemView.findViewById(R.id.message_item_content);
        FrameLayout msgBody = itemView.findViewById(R.id.msg_body_layout);
        LinearLayout msgContainer = itemView.findViewById(R.id.msg_container_with_reply_tip);
        ImageView alert = itemView.findViewById(R.id.msg_item_alert);
        LinearLayout msgItemBody = itemView.findViewById(R.id.msg_item_body);
        ProgressBar progressBar = itemView.findViewById(R.id.msg_item_progress);
        TextView msgTime = itemView.findViewById(R.id.msg_item_time);
        TextView delivery = itemView.findViewById(R.id.tv_delivery);
        // every view of the item layout is required; report the first one missing
        int missingId = 0;
        if (ivLeft == null) {
            missingId = R.id.iv_head_chat_left;
        } else if (ivRight == null) {
            missingId = R.id.iv_head_chat_right;
        } else if (messageItemContent == null) {
            missingId = R.id.message_item_content;
        } else if (msgBody == null) {
            missingId = R.id.msg_body_layout;
        } else if (msgContainer == null) {
            missingId = R.id.msg_container_with_reply_tip;
        } else if (alert == null) {
            missingId = R.id.msg_item_alert;
        } else if (msgItemBody == null) {
            missingId = R.id.msg_item_body;
        } else if (progressBar == null) {
            missingId = R.id.msg_item_progress;
        } else if (msgTime == null) {
            missingId = R.id.msg_item_time;
        } else if (delivery == null) {
            missingId = R.id.tv_delivery;
        }
        if (missingId != 0) {
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout rootLayout = (RelativeLayout) baseViewHolder.itemView;

        final int position = baseViewHolder.getAdapterPosition();
        Class<? extends MsgViewHolderBase> newClass = MsgViewHolderFactory.getViewHolderClass(message);
        MsgViewHolderBase holder;
        try {
            if (viewHolders.containsKey(position)) {
                holder = viewHolders.get(position);

                if (holder.getClass() != newClass) {
                    // newInstance needs an accessible no-argument constructor on every class the
                    // factory returns; otherwise the catch blocks below take over.
                    holder = newClass.newInstance();
                    viewHolders.put(position, holder);
                }
            } else {
                holder = newClass.newInstance();
                viewHolders.put(position, holder);
            }

            // Set on reused holders too, so a cached holder binds the current item rather than the
            // one it was created for.
            holder.message = message;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // This fallback is not stored in viewHolders and its message stays unset, so the next
            // bind of this position tries reflection again.
            holder = new EmptyMsgViewHolder(this);
        } catch (InstantiationException e) {
            e.printStackTrace();
            holder = new EmptyMsgViewHolder(this);
        }

        // These fields are assigned before getContentView, inflateContentView and bindContentView
        // run, so they are in place for the holder's content methods.
        holder.context = getContext();
        holder.adapter = this;
        holder.sheUserBean = selfUser;
        holder.view = baseViewHolder.itemView;
        // Clearing first keeps a single content view in the container when a recycled row is
        // rebound.
        messageItemContent.removeAllViews();
        messageItemContent.addView(holder.getContentView());
        holder.inflateContentView();
        holder.bindContentView();
        msgTime.setText(AppUtils.formatTime(message.getTime(), false));
        // The first row always shows the time; later rows show it only when more than 300000 ms
        // passed since the previous item. For example, 10:00:00 then 10:06:00 is 360000 ms and
        // shows it, while 10:00:00 then 10:04:00 is 240000 ms and hides it.
        if(baseViewHolder.getAdapterPosition()>0){
            IMMessage lastMessage = (IMMessage) getItemOrNull(baseViewHolder.getAdapterPosition()-1);
            if(message.getTime()-lastMessage.getTime()>300000){
                msgTime.setVisibility(View.VISIBLE);
            }else {
                msgTime.setVisibility(View.GONE);
            }
        }else {
            msgTime.setVisibility(View.VISIBLE);
        }
        msgContainer.setOnClickListener(new MsgItemClickListener(this, holder));
        MsgStatusEnum status = message.getStatus();
        if(status.getValue() == MsgStatusEnum.draft.getValue()){
            rootLayout.setVisibility(View.GONE);
        }else {
            rootLayout.setVisibility(View.VISIBLE);
        }
        boolean left = message.getDirect() == MsgDirectionEnum.In;
        // The cases match on the enum's ordinal, so they depend on MsgStatusEnum's declaration
        // order; the labels name the constants expected at 1 and 3.
        switch (status.ordinal()) {
            case 1: // sending
                progressBar.setVisibility(View.VISIBLE);
                alert.setVisibility(View.GONE);
                delivery.setVisibility(View.GONE);
                break;
            case 3: // fail
                progressBar.setVisibility(View.GONE);
                alert.setVisibility(View.VISIBLE);
                delivery.setVisibility(View.GONE);
                break;
            // Any other status hides the spinner and the alert, and shows the delivery mark only
            // for outgoing messages.
            default:
                if (!left) {
                    delivery.setVisibility(View.VISIBLE);
                } else {
                    delivery.setVisibility(View.GONE);
                }

                progressBar.setVisibility(View.GONE);
                alert.setVisibility(View.GONE);
                break;
        }
        alert.setOnClickListener(new ResendClickListener(this, message));
        // Avatars, bubble position and background are changed only for holders that show a bubble
        // or are middle items.
        if (holder.isShowBubble() || holder.isMiddleItem()) {
            if (left) {
                AppUtils.loadImage(ivLeft, selfUser.smallIcon, ivLeft, 0, 0, DrawableIds.icon_placeholder, DrawableIds.icon_placeholder);
            }else {
                AppUtils.loadImage(ivRight, peerUser.smallIcon, ivRight, 0, 0, DrawableIds.icon_placeholder, DrawableIds.icon_placeholder);
            }
            ivLeft.setVisibility(left?View.VISIBLE:View.GONE);
            ivRight.setVisibility(left?View.GONE:View.VISIBLE);
            // Custom messages carrying a CustomMsgQuestionAttachment hide both avatars, overriding
            // the two visibility lines above.
            if(message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()&&message.getAttachment() instanceof CustomMsgQuestionAttachment){
                ivLeft.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
            }
            // The bubble container sits at child index 0 of msgItemBody for incoming messages and
            // index 2 for outgoing ones. It is removed and re-added only when it is not already in
            // that slot.
            int childIndex = left ? 0 : 2;
            if (msgItemBody.getChildAt(childIndex) != msgContainer) {
                msgItemBody.removeView(msgContainer);
                msgItemBody.addView(msgContainer, childIndex);
            }
            // Middle items are centered with a transparent background; the others align to start
            // or end and take the holder's left or right bubble drawable.
            if (holder.isMiddleItem()) {
                setViewGravity(msgItemBody, Gravity.CENTER);
                msgContainer.setBackgroundResource(R.color.transparent);
            } else {
                if (left) {
                    setViewGravity(msgItemBody, Gravity.START);
                    msgContainer.setBackgroundResource(holder.leftBackground());
                } else {
                    setViewGravity(msgItemBody, Gravity.END);
                    msgContainer.setBackgroundResource(holder.rightBackground());
                }
            }
        }
    }


    /**
     * The view's layout params must be FrameLayout.LayoutParams, or the cast throws
     * ClassCastException; passing them back through setLayoutParams makes the new gravity take
     * effect.
     */
    public final void setViewGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Marker type with no methods; the object stored in actionCallback must also implement
     * ChatMessageActions.ActionHandler.
     */
    public interface ActionCallback {

    }

    public static class NoopActionCallback implements ActionCallback {
    }
}
