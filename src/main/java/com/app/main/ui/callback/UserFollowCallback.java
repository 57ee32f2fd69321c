/*
 * Only success is overridden: a follow reply goes to followData through postValue, which can be
 * called from any thread, while failures take the base listener's handling.
 */
package com.app.main.ui.callback;

import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.entities.response.UserFollowRe;

/** Hands the answer to the view model's followData. */
public class UserFollowCallback extends HttpResponeListenerImpl<UserFollowRe> {
    private final UserInformationViewModel viewModel;

    public UserFollowCallback(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, UserFollowRe result) {
        viewModel.followData.postValue(result);
    }
}
