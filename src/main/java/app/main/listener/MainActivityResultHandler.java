/*
 * Observes a boolean LiveData and, on true, posts a CallbackRunnable built around this handler to
 * the activity's handler, so that work runs on the handler's thread.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainActivity;

import androidx.lifecycle.Observer;
import app.res.BooleanListener;

public class MainActivityResultHandler implements Observer {

    public final BooleanListener listener;
    public final MainActivity activity;

    public MainActivityResultHandler(MainActivity activity, BooleanListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onChanged(Object o) {
        // False values do nothing, and unboxing a null value throws NullPointerException.
        if ((boolean) o) {
            activity.handler.post(new CallbackRunnable(this));
        }
    }
}
