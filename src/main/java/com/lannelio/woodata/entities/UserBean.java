package com.lannelio.woodata.entities;

public class UserBean {
    public String userStringId;
    public String imId;
    public String nickname;
    public String country;
    public String icon;
}
