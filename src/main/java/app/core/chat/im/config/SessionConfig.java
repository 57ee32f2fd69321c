package app.core.chat.im.config;

import app.chat.session.SessionOptions;

public class SessionConfig {
    /** The IM account signed in on this device (the same as ImHelper.imAccount). */
    public static String imAccount;
    public static SessionOptions options = new SessionOptions();
    /** The push settings of sent messages; none are set, so sent messages carry no push payload. */
    public static Object current;
}
