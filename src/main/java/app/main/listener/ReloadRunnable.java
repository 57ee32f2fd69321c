/*
 * Posted task that calls the fragment's playVideoWhenResumed with index 0.
 */
package app.main.listener;

public class ReloadRunnable implements Runnable {

    private final VideoFragment fragment;
    public ReloadRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playVideoWhenResumed(0);
    }
}
