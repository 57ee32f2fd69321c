package app.main.listener;

import androidx.lifecycle.Observer;

import com.lannelio.woo.ui.main.UploadPhotoActivity;

public class UploadCompleteListener implements Observer {
    public final UploadPhotoActivity activity;

    public UploadCompleteListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object data) {
        activity.loadingHide();
        UploadPhotoActivity.onPhotosUploaded(activity);
    }
}
