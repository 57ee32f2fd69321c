/*
 * Posts the unread count from a successful reply to unreadCountData; failures fall to
 * HttpResponeListenerImpl's own handling.
 */
package com.app.main.ui.callback;

import com.lannelio.woo.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/** Hands the answer to the view model's unreadCountData. */
public class UnreadCountCallback extends HttpResponeListenerImpl<Integer> {
    private final UserInformationViewModel viewModel;

    public UnreadCountCallback(UserInformationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Integer result) {
        viewModel.unreadCountData.postValue(result);
    }
}
