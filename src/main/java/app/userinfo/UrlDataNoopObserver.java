/*
 * Observer that casts each value to UrlData and does nothing more; the activity passed in is not
 * kept.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import androidx.lifecycle.Observer;

public class UrlDataNoopObserver implements Observer {
    public UrlDataNoopObserver(ItInfoActivity activity) {
    }

    @Override
    public void onChanged(Object obj) {
        UrlData s = (UrlData) obj;
    }
}
