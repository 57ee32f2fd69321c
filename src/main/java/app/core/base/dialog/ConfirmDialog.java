package app.core.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.woolookme.woo.app.R;

/** Asks to greet everyone with an editable greeting; confirm hands on the text and the VIP state it was shown with. */
public class ConfirmDialog {
    public interface ConfirmListener {
        void onConfirm(String content, boolean isVip);
    }

    public ConfirmListener confirmListener;
    public final Dialog innerDialog;
    private boolean vip;

    public ConfirmDialog(Activity activity) {
        innerDialog = new Dialog(activity);
        innerDialog.setContentView(R.layout.dialog_confirm_hi);
        EditText content = innerDialog.findViewById(R.id.et_content);
        innerDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(content.getText().toString(), vip);
            }
        });
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void show() {
        innerDialog.show();
    }
}
