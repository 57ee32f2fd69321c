package com.lannelio.wooui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.local.KeyValueData;

import app.core.common.manager.ObjectTracker;
import app.core.common.util.AppLog;

/** The base view model: a request's start, its failure and its result, each on its own LiveData. */
public class TViewModel extends ViewModel {
    public final MutableLiveData<Object> successData = new MutableLiveData<>();
    /** A request started; null once the loading it shows is over. */
    public final MutableLiveData<UrlData> loadingData = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> errorData = new MutableLiveData<>();

    public void postStart(String url) {
        loadingData.postValue(new UrlData(url));
    }

    public void postFailure(int code, String message, String url) {
        errorData.postValue(new ErrorData(code, message, url));
    }

    public void hideLoading() {
        loadingData.postValue(null);
    }

    public void saveLoginInfo(String accessToken, String imAccessToken, UserBean user, boolean dataComplete, boolean hasPw) {
        // a new sign-in: the VIP state of an earlier account is forgotten
        ObjectTracker.Holder.INSTANCE.reset();
        KeyValueData.getInstance().saveLogin(accessToken, imAccessToken, user);
    }

    public void handleLoginResult(LoginRe loginRe, int loginType, String message) {
        AppLog.log("loginResult", "type " + loginType + ", user " + loginRe.user.userStringId);
    }
}
