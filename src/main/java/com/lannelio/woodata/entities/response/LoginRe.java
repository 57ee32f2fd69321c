package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

/** The reply to a login or a registration. */
public class LoginRe {
    public UserBean user;
    public String accessToken;
    public String imAccessToken;
    public boolean dataComplete;
    public boolean hasPw;
}
