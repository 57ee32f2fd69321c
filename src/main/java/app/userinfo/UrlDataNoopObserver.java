package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.UrlData;

import h.s.o_2;

public class UrlDataNoopObserver implements o_2 {
    public UrlDataNoopObserver(ItInfoActivity activity) {
    }

    /**
     * Ignores start events; the cast only rejects values that are not UrlData.
     */
    @Override
    public void f(Object obj) {
        UrlData s = (UrlData) obj;
    }
}
