/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /** Signs in; fails with code 302 when the account or token is wrong. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    /** Signs this device out. */
    void logout();
}
