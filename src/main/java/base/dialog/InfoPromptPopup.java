/*
 * Shows popup_info_prompt centered over the activity and forwards cancel and confirm taps with the
 * window, leaving dismissal to the listener.
 */
package base.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.woolookme.woo.app.R;

/** Asks the user to complete their information. */
public class InfoPromptPopup {
    public interface Listener {
        void onClose(PopupWindow popupWindow);

        void onConfirm(PopupWindow popupWindow);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;

    public InfoPromptPopup(Activity activity, Listener listener) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_info_prompt, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The listener is captured here and cannot be changed after construction.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onClose(popupWindow));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> listener.onConfirm(popupWindow));
    }

    public void show() {
        // Skips showing when the popup is already open, so repeated calls stack no second window.
        // It also skips when the activity is destroyed, because its window can no longer host a
        // popup.
        if (!popupWindow.isShowing() && !activity.isDestroyed()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
