/*
 * On a UrlData event, shows the profile screen's loading layout and hides its error layout, so the
 * two are not visible together after this call; the URL is not read.
 */
package app.userinfo;

import android.view.View;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import androidx.lifecycle.Observer;

public class UrlShowObserver implements Observer {
    public final ItInfoActivity activity;

    public UrlShowObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        UrlData s = (UrlData) obj;

        this.activity.vb.layoutLoading.root.setVisibility(View.VISIBLE);
        this.activity.vb.layoutError.root.setVisibility(View.GONE);
    }
}
