/*
 * Shows or hides the emoji panel's emojiTab from the VIP lookup: hidden when isVip is 1, shown for
 * any other value. A failed lookup leaves the tab as it was.
 */
package app.chat.action;

import android.view.View;

import app.core.common.manager.ObjectTracker;

/** Offers the VIP entry only to a user without VIP. */
public class ReceiveMessageCallback implements ObjectTracker.VipCallback {
    public final ChatInputController controller;

    public ReceiveMessageCallback(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onGetVipSuccess(Object tag, int isVip) {
        controller.binding.emojiPanel.emojiTab.setVisibility(isVip == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetVipFailed(Object tag) {
    }
}
