package app.setting.callback;

import com.lannelio.woo.ui.setting.EditInfoActivity;

import h.s.o_2;

public class EditInfoObserver implements o_2 {
    public final EditInfoActivity activity;

    public EditInfoObserver(EditInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loading indicator before onInfoSaved runs, so it is already cleared even if that
     * handler throws.
     */
    @Override
    public void f(Object obj) {
        activity.loadingHide();

        EditInfoActivity.onInfoSaved(this.activity);
    }
}
