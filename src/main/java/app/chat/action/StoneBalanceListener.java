/*
 * Receives a balance response, copies its stone count into the controller's diamondCount and
 * refreshes the gift banner title; failure, start and finish events are ignored.
 */
package app.chat.action;

import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class StoneBalanceListener implements HttpResponeListener {
    public final ChatInputController controller;
    
    public StoneBalanceListener(ChatInputController controller) {
        this.controller = controller;
    }
    
    @Override
    public void onSuccess(String api, Object result) {
        // The success payload must be a DiamondRe; any other type throws ClassCastException here.
        DiamondRe diamondRe = (DiamondRe) result;
        controller.diamondCount = diamondRe.stone;
        ChatInputController.refreshDiamondCount(controller);
    }
    
    @Override
    public void onFailure(String api, int code, Throwable t) {
    
    }
    
    @Override
    public void onFinished() {
    
    }
    
    @Override
    public void onStart(String api) {
    
    }
}
