/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling.model;

import java.util.List;

/** A call channel and its members. */
public class ChannelFullInfo {
    private final String channelId;
    private final List<MemberInfo> members;

    public ChannelFullInfo(String channelId, List<MemberInfo> members) {
        this.channelId = channelId;
        this.members = members;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<MemberInfo> getMembers() {
        return members;
    }
}
