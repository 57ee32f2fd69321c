/*
 * Takes the picture selector's result, turns it into files and uploads the first one as the user's
 * icon. The upload goes through the shared VideoRepository client, and its ModifyUserIcon response
 * is handed to an AvatarUploadCallback bound to the activity's view model.
 */
package app.userinfo;

import com.luck.picture.lib.entity.LocalMedia;
import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woo.ui.userinfo.UploadAvatarActivity;
import com.lannelio.woodata.entities.response.ModifyUserIcon;

import app.http.request.VideoRepository;
import app.setting.callback.AvatarUploadCallback;
import common.util.PictureSelectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvatarPickCallback implements PictureSelectHelper.OnResultListener {
    public final UploadAvatarActivity activity;

    public AvatarPickCallback(UploadAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        ArrayList<File> files = (ArrayList<File>) PictureSelectHelper.toFiles(result, activity.getContentResolver());
        File file = files.get(0);

        // A null first file returns here, before the loading indicator is shown, so no spinner is
        // left running.
        if (file == null) {
            return;
        }

        activity.loadingShow();
        UserInformationViewModel vm = activity.vm;
        VideoRepository repository = VideoRepository.Holder.INSTANCE;
        AvatarUploadCallback callback = new AvatarUploadCallback(vm);
        // The string icon is passed as the second argument together with the file, and the
        // response is parsed as ModifyUserIcon.
        repository.client.uploadFile("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", "icon", file,
                ModifyUserIcon.class, callback);
    }
}
