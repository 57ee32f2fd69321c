/*
 * Relays an upload's final outcome to the view model: the raw result goes to uploadData, or the
 * code, message and url go to uploadErrorData.
 */
package app.setting.callback;

import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.http.callback.UpFileListener;

/** Hands an upload's answer (the avatar's ModifyUserIcon, or a photo's) to the view model. */
public class AvatarUploadCallback implements UpFileListener {
    private final UserInformationViewModel viewModel;

    public AvatarUploadCallback(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Progress is not reported; only completion reaches the view model.
     */
    @Override
    public void onProgressUpdate(int progress, long currentSize, long totalSize) {
    }

    @Override
    public void onSuccess(String url, Object result) {
        viewModel.uploadData.postValue(result);
    }

    @Override
    public void onFailure(String url, int code, Throwable t) {
        // Only t's message is kept, not the throwable itself.
        viewModel.uploadErrorData.postValue(new ErrorData(code, t.getMessage(), url));
    }
}
