package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import h.s.o_2;

public class ItInfoLoadingObserver implements o_2 {
    public final ItInfoActivity activity;

    public ItInfoLoadingObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows loading for any request start; the url in the UrlData is not read.
     */
    @Override
    public void f(Object obj) {
        UrlData data = (UrlData) obj;
        this.activity.loadingShow();
    }
}
