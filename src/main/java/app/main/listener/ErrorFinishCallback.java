/*
 * Error observer that marks the activity's retention step as handled and sends the whole task to
 * the background instead of finishing the activity.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

public class ErrorFinishCallback implements Observer {

    private final MainActivity activity;
    public ErrorFinishCallback(MainActivity activity) {
        this.activity = activity;
    }
    public void onChanged(Object data) {
        ErrorData it = (ErrorData)data;
        this.activity.retentionHandled = true;
        this.activity.moveTaskToBack(true);
    }
}
