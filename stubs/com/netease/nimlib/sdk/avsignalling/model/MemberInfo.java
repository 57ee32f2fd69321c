/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling.model;

/** A member of a call channel and its RTC uid. */
public class MemberInfo {
    private final String accountId;
    private final long uid;

    public MemberInfo(String accountId, long uid) {
        this.accountId = accountId;
        this.uid = uid;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getUid() {
        return uid;
    }
}
