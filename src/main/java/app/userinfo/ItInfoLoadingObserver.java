/*
 * Shows the profile screen's loading indicator on each UrlData start event; the URL is not read,
 * and a value of another type throws on the cast.
 */
package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import androidx.lifecycle.Observer;

public class ItInfoLoadingObserver implements Observer {
    public final ItInfoActivity activity;

    public ItInfoLoadingObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        UrlData data = (UrlData) obj;
        this.activity.loadingShow();
    }
}
