package app.main.listener;

/**
 * Reads holder.listener at run time, not at construction.
 */
public class CallbackRunnable implements Runnable {
    private final MainActivityResultHandler holder;
    public CallbackRunnable(MainActivityResultHandler holder) {
        this.holder = holder;
    }



    @Override
    public void run() {
        this.holder.listener.call();
    }
}
