package com.lannelio.woodata.event;

/** The count of unread messages changed. */
public class UnreadMsgEvent {
    public int unreadNum;

    public UnreadMsgEvent(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
