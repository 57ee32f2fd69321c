/*
 * Reports a failure with a network toast after hiding loading, and leaves the visibility of the
 * grid and photoView unchanged, unlike UploadPhotoFailCallback.
 */
package app.main.listener;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woodata.entities.ErrorData;

import app.core.common.util.ToastUtil;

public class UploadPhotoFailToastCallback implements Observer {
    public final UploadPhotoActivity activity;

    public UploadPhotoFailToastCallback(UploadPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        // The value is cast to ErrorData, but only the fact that a value arrived is used.
        ErrorData errorData = (ErrorData) result;
        ((activity)).loadingHide();
        ToastUtil.show(R.string.network_is_not_available, Toast.LENGTH_SHORT);
    }
}
