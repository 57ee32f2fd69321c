package app.prevalent.ui;

import android.widget.Toast;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.woolookme.woo.app.R;

import app.core.api.DiamondApi;
import app.core.common.util.ToastUtil;

/** The diamond check before a video call with user: too few diamonds offer the diamonds page. */
public class VideoCallCallback implements DiamondApi.DiamondListener {
    private final PrevalentFragment fragment;
    private final UserBean user;

    public VideoCallCallback(PrevalentFragment fragment, UserBean user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onGetDiamondEnough(Object tag, DiamondEnoughRe re) {
        if (!re.enough) {
            PrevalentFragment.showDiamondNotEnoughDialog(fragment);
        }
        // with enough diamonds the call starts here, once the call screen joins the app ([Calls])
    }

    @Override
    public void onGetDiamondFailed(Object tag) {
        ToastUtil.show(R.string.get_diamond_enough_error, Toast.LENGTH_SHORT);
    }
}
