/*
 * Handles the reply to a diamond balance check. The request tag picks the call type: "voiceChat"
 * maps to audio and "videoChat" to video. With enough diamonds, a call of that type starts to the
 * stored user from the fragment's activity. Otherwise the fragment's recharge dialog opens.
 */
package app.main.listener;

import android.widget.Toast;

import com.woolookme.woo.app.R;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;

import app.core.api.DiamondApi;
import app.call.CallLauncher;
import app.core.common.util.ToastUtil;

public class DiamondCallListener implements DiamondApi.DiamondListener {

    private final VideoFragment fragment;
    private final UserBean user;
    public DiamondCallListener(VideoFragment fragment, UserBean user) {
        this.fragment = fragment;
        this.user = user;
    }
    @Override
    public void onGetDiamondEnough(Object tag, DiamondEnoughRe enoughRe) {
        // A tag that matches neither string is ignored, and so is a null tag.
        if ("voiceChat".equals(tag)) {
            if (enoughRe.enough) {
                CallLauncher.startCall(fragment.getActivity(), CallType.AUDIO, user);
            } else {
                fragment.showDiamondRechargeDialog();
            }

        } else if ("videoChat".equals(tag)) {
            if (enoughRe.enough) {//进行下一步操作
                CallLauncher.startCall(fragment.getActivity(), CallType.VIDEO, user);
            } else {
                fragment.showDiamondRechargeDialog();
            }

        }
    }

    @Override
    public void onGetDiamondFailed(Object tag) {
        // A failed balance check only shows a short toast, and no call or dialog follows.
        ToastUtil.show(R.string.get_diamond_enough_error, Toast.LENGTH_SHORT);
    }
}
