package com.lannelio.woochat.chat.atcholder;

import android.content.Intent;

import java.io.Serializable;

import app.core.chat.im.panel.SessionPanel;

/**
 * An action of the chat's actions panel: its icon and title, its place in the list and the
 * conversation it acts in. A request it starts carries (index + 1) in bits 8-15, so the result
 * comes back to it with its own code.
 */
public abstract class BaseAction implements Serializable {
    public final int iconResId;
    public final int titleId;
    public int index;
    public transient SessionPanel container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(SessionPanel container) {
        this.container = container;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) | (requestCode & 0xff);
    }
}
