/* Stand-in for the NetEase IM SDK: a small working replacement, an in-memory IM cloud in this process. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** How a message counts: with enableUnreadCount false it raises no unread count. */
public class CustomMessageConfig implements Serializable {
    public boolean enableUnreadCount = true;
}
