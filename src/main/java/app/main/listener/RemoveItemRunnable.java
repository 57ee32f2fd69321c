package app.main.listener;

/**
 * position must still be valid in the adapter's data when this runs. Removing it shifts later
 * items down by one.
 */
public class RemoveItemRunnable implements Runnable {

    private final VideoFragment fragment;
    private final int position;
    public RemoveItemRunnable(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void run() {
        // Data is removed before notifying, so the adapter sees the new count.
        fragment.videoAdapter.getData().remove(position);
        fragment.videoAdapter.notifyItemRemoved(position);
    }
}
