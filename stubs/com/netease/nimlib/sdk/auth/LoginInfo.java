/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.auth;

/** An IM account and its token. */
public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token, String appKey, int customClientType) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
