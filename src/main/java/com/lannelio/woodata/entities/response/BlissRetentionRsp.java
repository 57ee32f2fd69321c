package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

/** The offer shown to a user who is leaving: a text and a user to chat with. */
public class BlissRetentionRsp {
    public String retentionText;
    public UserBean userDetail;
}
