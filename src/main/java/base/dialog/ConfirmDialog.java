package base.dialog;

/** The answer to a yes-or-no dialog. */
public class ConfirmDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
