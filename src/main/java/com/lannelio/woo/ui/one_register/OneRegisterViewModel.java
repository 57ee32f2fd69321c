/*
 * Sends a one-step sign-up whose body is an immutable single-entry map from "deviceId" to the
 * device's advertising ID. A listener that is given this view model handles the LoginRe answer.
 */
package com.lannelio.woo.ui.one_register;

import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.Collections;

import app.adid.AdIdHelper;
import app.http.request.VideoRepository;
import app.register.callback.RegisterResponseListener;

/** Registers this device in one step; the login arrives on successData. */
public class OneRegisterViewModel extends TViewModel {

    public void register() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/register/one-click",
                Collections.singletonMap("deviceId", AdIdHelper.getAdvertisingId()), LoginRe.class, new RegisterResponseListener(this));
    }
}
