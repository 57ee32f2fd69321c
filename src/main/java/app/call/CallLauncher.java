/*
 * Starts an outgoing audio or video call to another user. startCall does nothing while
 * InventController reports enabled. Otherwise it copies the user's IM id, nickname, icons and flag
 * URL into a UserModel and opens the audio call screen for AUDIO, or the video call screen for any
 * other type.
 */
package app.call;

import android.app.Activity;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woochat.g2.ui.model.UserModel;
import com.lannelio.woochat.g2.ui.ui.NERTCAudioCallActivity;
import com.lannelio.woochat.g2.ui.ui.NERTCVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;

import app.invent.InventController;

// 发起呼叫的工具类
public class CallLauncher {

    public static void startCall(Activity context, CallType type, UserBean otherUser) {
        // Returns before touching otherUser, so no call screen opens and no model is built while
        // the flag is on.
        if (InventController.Holder.INSTANCE.isEnabled()){
            return;
        }
        // otherUser must be non-null past this point; reading its fields would otherwise throw
        // NullPointerException.
        UserModel model = new UserModel();
        model.imAccid = otherUser.imId;
        model.nickname = otherUser.nickname;
        // icon fills avatar, and nationalFlagUrl fills countryFlagUrl.
        model.avatar = otherUser.icon;
        model.middleIcon = otherUser.middleIcon;
        model.smallIcon = otherUser.smallIcon;
        model.countryFlagUrl = otherUser.nationalFlagUrl;


        // Any type other than AUDIO, including null, opens the video call screen.
        if (type == CallType.AUDIO) {
            NERTCAudioCallActivity.startCallOther(context, model);
        } else {
            NERTCVideoCallActivity.startCallOther(context, model);
        }
    }

}
