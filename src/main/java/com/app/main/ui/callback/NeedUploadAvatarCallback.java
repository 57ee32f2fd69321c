/*
 * Posts the server's answer on whether an avatar upload is needed to needUploadAvatarData. Only
 * success is overridden, so failures take the base listener's handling.
 */
package com.app.main.ui.callback;

import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;

/** Hands the answer to the view model's needUploadAvatarData. */
public class NeedUploadAvatarCallback extends HttpResponeListenerImpl<NeedUploadAvatarRsp> {
    private final UserInformationViewModel viewModel;

    public NeedUploadAvatarCallback(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, NeedUploadAvatarRsp result) {
        viewModel.needUploadAvatarData.postValue(result);
    }
}
