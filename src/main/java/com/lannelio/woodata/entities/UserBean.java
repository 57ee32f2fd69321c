package com.lannelio.woodata.entities;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String userStringId;
    public long userId;
    public int recentVisitorSize;
    public String imId;
    public String nickname;
    public String country;
    public String icon;
    public String middleIcon;
    public String smallIcon;
    public String nationalFlagUrl;
    /** The kind of user; "3" is a user the chat offers no video call. */
    public String type;
    /** Whether I greeted this user. */
    public boolean hi;
}
