package app.main.listener;

import com.lannelio.woo.ui.main.MainActivity;

import h.s.o_2;
import app.res.BooleanListener;

public class MainActivityResultHandler implements o_2 {

    public final BooleanListener listener;
    public final MainActivity activity;

    public MainActivityResultHandler(MainActivity activity, BooleanListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void f(Object o) {
        if ((boolean) o) {
            activity.handler.post(new CallbackRunnable(this));
        }
    }
}
