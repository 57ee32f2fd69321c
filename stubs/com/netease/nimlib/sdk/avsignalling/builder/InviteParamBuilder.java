/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.avsignalling.builder;

/** Names an invitation: its channel, the account it goes to or came from, and its request id. */
public class InviteParamBuilder {
    public final String channelId;
    public final String account;
    public final String requestId;

    public InviteParamBuilder(String channelId, String account, String requestId) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
    }
}
