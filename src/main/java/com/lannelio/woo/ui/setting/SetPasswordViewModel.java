/*
 * Sends the new password as a one-entry map under "password". The answer is read as a plain
 * Object, so only success or failure matters to SetPasswordCallback.
 */
package com.lannelio.woo.ui.setting;

import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.Collections;

import app.http.request.VideoRepository;
import app.setting.callback.SetPasswordCallback;

/** Sets the password of the user's account; done on successData. */
public class SetPasswordViewModel extends TViewModel {
    public void setPassword(String password) {
        VideoRepository.Holder.INSTANCE.client.requestObject("/user/password", Collections.singletonMap("password", password), Object.class, new SetPasswordCallback(this));
    }
}
