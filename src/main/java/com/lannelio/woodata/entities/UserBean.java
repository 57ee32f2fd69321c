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
    /** Whether I greeted this user. */
    public boolean hi;
}
