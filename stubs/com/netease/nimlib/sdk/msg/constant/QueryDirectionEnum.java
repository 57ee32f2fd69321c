/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** From an anchor, towards older or newer messages. */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
