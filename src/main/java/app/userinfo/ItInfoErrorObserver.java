/*
 * On each ErrorData emission, hides the profile screen's loading indicator and shows a short
 * network-unavailable toast, whatever error code or message the data carries.
 */
package app.userinfo;

import android.widget.Toast;

import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import app.core.common.util.ToastUtil;
import androidx.lifecycle.Observer;

public class ItInfoErrorObserver implements Observer {
    public final ItInfoActivity activity;

    public ItInfoErrorObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ErrorData data = (ErrorData) obj;
        this.activity.loadingHide();

        // The same toast text is shown for every failure, so the error details never reach the
        // user.
        ToastUtil.show(R.string.network_is_not_available, Toast.LENGTH_SHORT);
    }
}
