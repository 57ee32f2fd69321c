package com.lannelio.woodata.entities.response;

/** A line of the account information: what it is and its value. */
public class UserInfoItem {
    public String label;
    public String value;
}
