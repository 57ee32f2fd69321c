package app.userinfo;

import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import app.toast.ToastUtil;
import h.s.o_2;

public class ItInfoErrorObserver implements o_2 {
    public final ItInfoActivity activity;

    public ItInfoErrorObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Every error, whatever its code, hides loading and shows the same network toast; the cast
     * rejects values that are not ErrorData.
     */
    @Override
    public void f(Object obj) {
        ErrorData data = (ErrorData) obj;
        this.activity.loadingHide();

        ToastUtil.show(R.string.network_is_not_available, 0);
    }
}
