package app.chat.action;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/** A paid gift goes to the peer as a message and the new balance shows; a refused one opens the recharge page. */
public class SendGiftCallback extends HttpResponeListenerImpl<DiamondRe> {
    public final ChatInputController controller;

    public SendGiftCallback(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String url, DiamondRe balance) {
        controller.diamondCount = balance.stone;
        ChatInputController.refreshDiamondCount(controller);
        ((MessageFragment) controller.context.fragment).sendChatMessage(MessageBuilder.createCustomMessage(controller.context.account,
                controller.context.sessionType, controller.selectedGift.name, new CustomMsgSendGiftAttachment()));
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable t) {
        ChatInputController.openDiamondRecharge(controller);
    }
}
