package com.lannelio.woochat.entities;

import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** A row of the conversation list: the conversation and the user on the other side. */
public class MsgBoxBean {
    public RecentContact recentContact;
    public UserBean userBean;

    public MsgBoxBean(RecentContact recentContact, UserBean userBean) {
        this.recentContact = recentContact;
        this.userBean = userBean;
    }
}
