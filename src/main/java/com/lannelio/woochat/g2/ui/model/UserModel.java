package com.lannelio.woochat.g2.ui.model;

import java.io.Serializable;

/** A party of a call: the IM account, how the user shows, and the RTC uid once in the channel. */
public class UserModel implements Serializable {
    public String imAccid;
    public String nickname;
    public String avatar;
    public String middleIcon;
    public String smallIcon;
    public String countryFlagUrl;
    public long g2Uid;
}
