/*
 * Receives picked images and uploads the first one through the shared VideoRepository HTTP client.
 * AvatarUploadCallback is built around the activity's UserInformationViewModel and receives the
 * result.
 */
package app.main.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woo.ui.setting.UserInformationViewModel;

import app.http.request.VideoRepository;

import app.setting.callback.AvatarUploadCallback;

import common.util.PictureSelectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectCallback implements PictureSelectHelper.OnResultListener {
    public final UploadPhotoActivity activity;

    public PictureSelectCallback(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        ArrayList<File> files = (ArrayList<File>) PictureSelectHelper.toFiles(result, ((activity)).getContentResolver());
        // Only the first file is used; if it is null, nothing is uploaded and no loading indicator
        // is shown.
        if (null != files.get(0)) {
            ((activity)).loadingShow();

            UserInformationViewModel viewModel = activity.vm;
            File file = files.get(0);

            if (null == viewModel) {
                throw null;
            }

            // The response class is Object, and AvatarUploadCallback gets the same view model,
            // which ties the upload result to it.
            VideoRepository.Holder.INSTANCE.client.uploadFile("/WGmq9Vu1s_lCuLgGgjWEEw==/8_4gb5yaBRWx_WdZ3-3D2ICSxIlKPvWnYEv7yxOsPjQ=", "image", file, Object.class, new AvatarUploadCallback(viewModel));
        }
    }
}
