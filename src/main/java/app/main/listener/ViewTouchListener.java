/*
 * A shared, stateless touch listener that passes every event to IndexFragment.consumeTouch.
 */
package app.main.listener;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public static final ViewTouchListener INSTANCE = new ViewTouchListener();

    private ViewTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        IndexFragment.consumeTouch(v, event);
        // Returning true marks the event as consumed, so the view's own touch handling does not
        // run.
        return true;
    }
}
