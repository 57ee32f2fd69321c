/*
 * Builds a confirm/cancel popup from the dialog_switch layout, as wide as the default display, and
 * routes each button press to an optional callback before dismissing the popup. The callback field
 * is public and is read on every click, so it can be set or replaced after construction.
 */
package app.setting.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.woolookme.woo.app.R;

import app.common.CommonUtils;
import app.setting.callback.SettingClickListener;

public class SwitchDialog {
    public TextView cancelView;
    public TextView confirmView;
    public PopupWindow popupWindow;
    public final Context context;
    public SwitchDialog.Callback callback;


    public SwitchDialog(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_switch, null);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);

        // The width is taken from the default display so the popup spans the screen horizontally,
        // while the height matches the parent.
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        int widths = wm.getDefaultDisplay().getWidth();
        PopupWindow popupWindow = new PopupWindow(contentView, widths, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow = popupWindow;
        CommonUtils.initPopup(0, popupWindow);

        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);

        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Each button runs the callback first and then dismisses, and it still dismisses when no
        // callback is set; a set callback must be a SettingClickListener, because the cast throws
        // otherwise.
        this.cancelView.setOnClickListener(view -> {
            if (this.callback != null) {
                ((SettingClickListener) this.callback).onCancel();
            }
            this.popupWindow.dismiss();
        });

        this.confirmView.setOnClickListener(view -> {
            if (this.callback != null) {
                ((SettingClickListener) this.callback).onConfirm();
            }
            this.popupWindow.dismiss();
        });
    }

    public interface Callback {
    }
}
