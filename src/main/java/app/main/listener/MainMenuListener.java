/*
 * Retention-dialog listener for the main activity. One action opens a chat with the user from the
 * stored retention reply, and the other sends the task to the background after a short delay.
 */
package app.main.listener;

import com.lannelio.woo.ui.main.MainActivity;

import app.core.main.im.ImHelper;
import base.dialog.RetentionDialog;

public class MainMenuListener implements RetentionDialog.Listener {

    private final MainActivity activity;

    public MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    public void openUserDetail() {
        // retentionRsp is assigned by RetentionCallback. Until then, or while it is null, this
        // action does nothing.
        if (this.activity.retentionRsp != null) {
            ImHelper.startChat(this.activity, activity.retentionRsp.userDetail, null);
        }

    }

    public void moveToBackground() {
        // Runs on the activity's handler 200 ms later rather than at once.
        this.activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.moveTaskToBack(true);
            }
        }, 200L);
    }
}
