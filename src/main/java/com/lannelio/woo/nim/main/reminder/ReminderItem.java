package com.lannelio.woo.nim.main.reminder;

/** A count the app reminds of (item 0: unread messages), and whether only a dot shows. */
public class ReminderItem {
    private int unread;
    private boolean indicator;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }
}
