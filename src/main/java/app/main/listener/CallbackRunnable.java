package app.main.listener;

/**
 * Reads holder.callback at run time, not at construction.
 */
public class CallbackRunnable implements Runnable {
    private final CallbackHolder holder;
    public CallbackRunnable(CallbackHolder holder) {
        this.holder = holder;
    }



    @Override
    public void run() {
        this.holder.callback.call();
    }
}
