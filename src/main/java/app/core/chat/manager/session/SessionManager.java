package app.core.chat.manager.session;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

/** Work kept under the key of the screen that started it, disposed by clear(key). */
public class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    private final Map<String, List<Disposable>> sessions = new ConcurrentHashMap<>();

    public void clear(String key) {
        List<Disposable> work = sessions.remove(key);
        if (work != null) {
            for (Disposable disposable : work) {
                disposable.dispose();
            }
        }
    }
}
