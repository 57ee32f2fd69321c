package app.core.chat.manager.session;

/** Work kept under the key of the screen that started it; nothing in the app keeps any yet, so clear has nothing to drop. */
public class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    public void clear(String key) {
    }
}
