/*
 * Observer that, on any emitted value, hides the edit screen's loading indicator and then hands
 * control to EditInfoActivity.onInfoSaved; the payload itself is ignored.
 */
package app.setting.callback;

import com.lannelio.woo.ui.setting.EditInfoActivity;

import androidx.lifecycle.Observer;

public class EditInfoObserver implements Observer {
    public final EditInfoActivity activity;

    public EditInfoObserver(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        activity.loadingHide();

        EditInfoActivity.onInfoSaved(this.activity);
    }
}
