/*
 * On a failed photo-list load, hides loading, shows a network toast and swaps the photo grid out
 * for the photoView layout. This is the reverse of what UploadPhotoListCallback does on success.
 */
package app.main.listener;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.woolookme.woo.app.R;
import com.lannelio.woo.ui.main.UploadPhotoActivity;

import app.core.common.util.ToastUtil;

public class UploadPhotoFailCallback implements Observer {
    public final UploadPhotoActivity activity;

    public UploadPhotoFailCallback(UploadPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        activity.loadingHide();
        ToastUtil.show(R.string.network_is_not_available, Toast.LENGTH_SHORT);
        activity.vb.rvPhoto.setVisibility(View.GONE);
        activity.vb.photoView.getRoot().setVisibility(View.VISIBLE);
    }
}
