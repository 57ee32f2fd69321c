/*
 * Observer that casts each value to ErrorData and does nothing more; its constructor ignores the
 * activity.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import androidx.lifecycle.Observer;

public class ErrorDataNoopObserver implements Observer {
    public ErrorDataNoopObserver(ItInfoActivity activity) {
    }

    @Override
    public void onChanged(Object obj) {
        ErrorData errorData = (ErrorData) obj;
    }
}
