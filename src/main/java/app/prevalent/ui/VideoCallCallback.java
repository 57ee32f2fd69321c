/*
 * Receives the diamond balance check made before a video call. An enough answer starts the call
 * with the stored user, a short one shows the fragment's diamond dialog, and a failed check only
 * toasts an error. The tag is ignored.
 */
package app.prevalent.ui;

import android.widget.Toast;

import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.woolookme.woo.app.R;

import app.call.CallLauncher;
import app.core.api.DiamondApi;
import app.core.common.util.ToastUtil;

/** The diamond check before a video call with user: enough diamonds start it, too few offer the diamonds page. */
public class VideoCallCallback implements DiamondApi.DiamondListener {
    private final PrevalentFragment fragment;
    private final UserBean user;

    public VideoCallCallback(PrevalentFragment fragment, UserBean user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onGetDiamondEnough(Object tag, DiamondEnoughRe re) {
        if (re.enough) {
            // The call starts from whichever activity the fragment is attached to when the reply
            // arrives.
            CallLauncher.startCall(fragment.getActivity(), CallType.VIDEO, user);
        } else {
            PrevalentFragment.showDiamondNotEnoughDialog(fragment);
        }
    }

    @Override
    public void onGetDiamondFailed(Object tag) {
        ToastUtil.show(R.string.get_diamond_enough_error, Toast.LENGTH_SHORT);
    }
}
