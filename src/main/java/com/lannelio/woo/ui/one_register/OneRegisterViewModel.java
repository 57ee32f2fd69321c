package com.lannelio.woo.ui.one_register;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.Collections;

import app.adid.AdIdHelper;
import app.core.common.util.AppLog;
import app.http.request.VideoRepository;
import app.register.callback.RegisterResponseListener;

/** Registers this device in one step; the login arrives on successData. */
public class OneRegisterViewModel extends TViewModel {

    public void register() {
        VideoRepository.Holder.INSTANCE.client.requestObject("/register/one-click",
                Collections.singletonMap("deviceId", AdIdHelper.getAdvertisingId()), LoginRe.class, new RegisterResponseListener(this));
    }

    public void saveLoginInfo(String accessToken, String imAccessToken, UserBean user, boolean dataComplete, boolean hasPw) {
        KeyValueData.getInstance().saveLogin(accessToken, imAccessToken, user);
    }

    public void handleLoginResult(LoginRe loginRe, int loginType, String message) {
        AppLog.log("loginResult", "type " + loginType + ", user " + loginRe.user.userStringId);
    }
}
