/*
 * Posts a successful diamond reply to diamondData; failures get no override here and take
 * HttpResponeListenerImpl's own handling.
 */
package com.app.main.ui.callback;

import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.entities.response.DiamondRe;

/** Hands the answer to the view model's diamondData. */
public class DiamondCallback extends HttpResponeListenerImpl<DiamondRe> {
    private final UserInformationViewModel viewModel;

    public DiamondCallback(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, DiamondRe result) {
        viewModel.diamondData.postValue(result);
    }
}
