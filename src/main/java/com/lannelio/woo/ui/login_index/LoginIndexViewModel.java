/*
 * Sends a Google or a Facebook sign-in to the backend, each to its own path but with the same
 * two-entry body built by account(). The answer goes to a callback that is given this view model.
 */
package com.lannelio.woo.ui.login_index;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.HashMap;
import java.util.Map;

import app.http.request.VideoRepository;
import app.login.callback.FacebookLoginCallback;
import app.login.callback.GoogleLoginCallback;

/** Signs in with a Google or a Facebook account; the login arrives on googleLoginData or loginData. */
public class LoginIndexViewModel extends TViewModel {
    public final MutableLiveData<LoginRe> googleLoginData = new MutableLiveData<>();
    public final MutableLiveData<LoginRe> loginData = new MutableLiveData<>();

    public void googleLogin(String accountId, String idToken) {
        VideoRepository.Holder.INSTANCE.client.requestObject("/login/google", account(accountId, idToken), LoginRe.class, new GoogleLoginCallback(this));
    }

    public void facebookLogin(String userId, String accessToken) {
        VideoRepository.Holder.INSTANCE.client.requestObject("/login/facebook", account(userId, accessToken), LoginRe.class, new FacebookLoginCallback(this));
    }

    /**
     * Builds a new mutable map on each call with the keys "id" and "token". HashMap accepts null
     * values, so a null id or token is put into the map as it comes.
     */
    private static Map<String, String> account(String id, String token) {
        Map<String, String> account = new HashMap<>();
        account.put("id", id);
        account.put("token", token);
        return account;
    }
}
