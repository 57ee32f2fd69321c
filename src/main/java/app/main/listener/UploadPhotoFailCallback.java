package app.main.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.woolookme.woo.app.R;
import com.woolookme.woo.app.databinding.ActivityUploadPhotoBinding;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woodata.entities.ErrorData;

import app.core.common.util.ToastUtil;

public class UploadPhotoFailCallback implements Observer {
    public final UploadPhotoActivity activity;

    public UploadPhotoFailCallback(UploadPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        ErrorData errorData = (ErrorData) result;
        (((activity))).loadingHide();
        ToastUtil.show(R.string.network_is_not_available, 0);
        ((ActivityUploadPhotoBinding) activity.vb).rvPhoto.setVisibility(View.GONE);
        ((ActivityUploadPhotoBinding) activity.vb).photoView.getRoot().setVisibility(View.VISIBLE);
    }
}
