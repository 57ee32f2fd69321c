package app.userinfo;

import com.lannelio.woo.ui.userinfo.ItInfoActivity;
import com.lannelio.woodata.entities.ErrorData;

import h.s.o_2;

public class ErrorDataNoopObserver implements o_2 {
    public ErrorDataNoopObserver(ItInfoActivity activity) {
    }

    /**
     * Ignores errors; the cast only rejects values that are not ErrorData.
     */
    @Override
    public void f(Object obj) {
        ErrorData errorData = (ErrorData) obj;
    }
}
