/*
 * Builds the leaving-user offer as a focusable popup whose texts, avatar and flag the caller fills
 * through the public views. Both buttons close the popup first and then call the listener: chat
 * calls openUserDetail and leave calls moveToBackground.
 */
package base.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.woolookme.woo.app.R;

/** The offer shown to a user who is leaving: chat with someone, or leave. */
public class RetentionDialog {
    public interface Listener {
        void openUserDetail();

        void moveToBackground();
    }

    public final Activity activity;
    public final PopupWindow popupWindow;
    public final TextView retentionTextView;
    public final TextView nicknameView;
    public final ImageView avatarView;
    public final ImageView flagView;

    public RetentionDialog(Activity activity, Listener listener) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_retention, null);
        retentionTextView = view.findViewById(R.id.tv_retention);
        nicknameView = view.findViewById(R.id.tv_name);
        avatarView = view.findViewById(R.id.iv_avatar);
        flagView = view.findViewById(R.id.iv_flag);
        // Full width, wrapping its content's height.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_chat).setOnClickListener(v -> {
            // Dismissing before the callback keeps the popup from lingering over whatever screen
            // the listener opens next.
            popupWindow.dismiss();
            listener.openUserDetail();
        });
        view.findViewById(R.id.tv_leave).setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.moveToBackground();
        });
    }
}
