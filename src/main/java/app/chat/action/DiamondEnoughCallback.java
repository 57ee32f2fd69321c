/*
 * Last step of the call flow: when the balance check reports enough diamonds it starts a call of
 * the type chosen at startCall to the chat partner; a shortfall or a failed check opens the
 * recharge screen instead.
 */
package app.chat.action;

import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import app.call.CallLauncher;
import app.core.api.DiamondApi;

public class DiamondEnoughCallback implements DiamondApi.DiamondListener {
    public final VipCheckCallback owner;

    public DiamondEnoughCallback(VipCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGetDiamondEnough(Object o, DiamondEnoughRe enoughRe) {
        if (enoughRe.enough) {
            // Reaches the controller and call type through the VipCheckCallback that created this
            // object.
            CallLauncher.startCall(owner.controller.context.activity, owner.type, owner.controller.userInfo);
        } else {
            ChatInputController.openDiamondRecharge(owner.controller);
        }
    }

    @Override
    public void onGetDiamondFailed(Object o) {
        ChatInputController.openDiamondRecharge(owner.controller);
    }
}
