package com.lannelio.woodata.entities.response;

/** The reply to an avatar upload: the new avatar's URL. */
public class ModifyUserIcon {
    public String icon;
}
