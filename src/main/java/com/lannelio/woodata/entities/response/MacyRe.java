package com.lannelio.woodata.entities.response;

/** One row of a user's ranking: who gave them most. */
public class MacyRe {
    public String smallIcon;
    public String nickname;
}
