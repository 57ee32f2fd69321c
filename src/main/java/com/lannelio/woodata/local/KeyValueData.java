package com.lannelio.woodata.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** The login kept across starts: the backend's token, the IM token and the user. */
public class KeyValueData {
    private static KeyValueData instance;
    private final SharedPreferences preferences;

    private KeyValueData(Context context) {
        preferences = context.getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }

    /** Opens the store; the application does this once it starts. */
    public static void init(Context context) {
        instance = new KeyValueData(context);
    }

    public static KeyValueData getInstance() {
        return instance;
    }

    public void setLoginToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public String getLoginToken() {
        return preferences.getString("token", null);
    }

    public void setLoginUser(UserBean user) {
        preferences.edit().putString("login_user", new Gson().toJson(user)).apply();
    }

    public UserBean getLoginUser() {
        return new Gson().fromJson(preferences.getString("login_user", null), UserBean.class);
    }

    public void saveLogin(String accessToken, String imAccessToken, UserBean user) {
        setLoginToken(accessToken);
        setLoginUser(user);
        preferences.edit().putString("im_token", imAccessToken).apply();
    }

    /** The saved IM login, or null when no login is saved. */
    public LoginInfo getLoginInfo() {
        UserBean user = getLoginUser();
        String imToken = preferences.getString("im_token", null);
        return user == null || imToken == null || TextUtils.isEmpty(getLoginToken()) ? null : new LoginInfo(user.imId, imToken, null, 0);
    }
}
