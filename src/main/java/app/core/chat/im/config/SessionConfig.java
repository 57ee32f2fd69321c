package app.core.chat.im.config;

public class SessionConfig {
    /** The IM account signed in on this device (the same as ImHelper.imAccount). */
    public static String imAccount;
}
