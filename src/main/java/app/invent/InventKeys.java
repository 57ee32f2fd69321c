/*
 * Constant array of six string keys, all with the invent_ prefix.
 */
package app.invent;

public interface InventKeys {
    String[] keys = new String[]{
            "invent_call_type",
            "invent_channel_type",
            "invent_channelId",
            "invent_requestId",
            "invent_fromAccountId",
            "invent_userIds"
    };
}
