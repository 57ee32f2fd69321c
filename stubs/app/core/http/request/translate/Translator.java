/*
 * Stand-in for the translation service: a plain stand-in. No translation service is reachable
 * from this machine, so the text comes back as it was, on the main thread.
 */
package app.core.http.request.translate;

import android.os.Handler;
import android.os.Looper;

public class Translator {
    private static final Translator INSTANCE = new Translator();

    /** Hears the translation, or that there is none. */
    public interface Callback {
        void onTranslated(String translation);

        void onFailed();
    }

    public static Translator getInstance() {
        return INSTANCE;
    }

    /** Translates text into targetLanguage (a language code such as "en"). */
    public void translate(String targetLanguage, String text, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onTranslated(text));
    }
}
