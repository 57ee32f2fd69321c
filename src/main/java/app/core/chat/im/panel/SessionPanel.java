package app.core.chat.im.panel;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One open conversation: the screen, the peer's account and the fragment that sends for it. */
public class SessionPanel {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final MessageActionListener fragment;

    /** proxySend: the fragment sends the conversation's messages (always so here). */
    public SessionPanel(Activity activity, String account, SessionTypeEnum sessionType, MessageActionListener fragment, boolean proxySend) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.fragment = fragment;
    }
}
