/*
 * Middle step of the call flow begun by startCall: a membership value of 1 leads to a
 * diamond-balance check for the partner with the call kind as its type, any other value opens the
 * membership screen, and a failed lookup shows a toast.
 */
package app.chat.action;

import android.content.Intent;
import android.widget.Toast;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.request.DiamondEnoughReq;

import app.res.StringResources;
import app.core.common.util.ToastUtil;
import app.core.api.DiamondApi;
import app.core.common.manager.ObjectTracker;

public class VipCheckCallback implements ObjectTracker.VipCallback {
    public final ChatInputController controller;
    public final CallType type;
    
    public VipCheckCallback(ChatInputController controller, CallType type) {
        this.controller = controller;
        this.type = type;
    }
    
    @Override
    public void onGetVipSuccess(Object context, int isVip) {
        if (isVip == 1) {//是vip
            DiamondEnoughReq diamondEnoughReq = new DiamondEnoughReq();
            // VIDEO maps to "videoChat"; every other call type, including AUDIO, maps to
            // "voiceChat".
            diamondEnoughReq.type = type == CallType.VIDEO ? "videoChat" : "voiceChat";
            diamondEnoughReq.stringId = controller.userInfo.userStringId;
            // Tagged with the controller's toString(); DiamondEnoughCallback gets this object so
            // it can reach both the controller and the call type.
            DiamondApi.Holder.INSTANCE.checkDiamondEnough(controller.toString(), diamondEnoughReq, null, new DiamondEnoughCallback(this));
        } else {
            Intent intent = new Intent("com.lannelio.woo.vip");
            controller.context.activity.startActivity(intent);
        }
    }
    
    @Override
    public void onGetVipFailed(Object context) {
        ToastUtil.show(controller.context.activity.getString(StringResources.get_vip_failed), Toast.LENGTH_SHORT);
    }
}
