package app.main.listener;

import com.bumptech.glide.Priority;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import j.d.a.b;
import j.d.a.g_2;
import j.d.a.h_2;
import j.d.a.l.l_2;
import j.d.a.l.q.k_2;
import j.d.a.q.c;
import j.d.a.r.e;

import java.util.List;

/**
 * Preloads every pay-list icon through the activity's image loader so later displays can reuse it.
 */
public class PayIconLoadCallback implements HttpResponeListener {

    private final MainActivity activity;
    public PayIconLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String url, final Object data) {
        List<PayListRe> lst = (List<PayListRe>)data;

        // A null list is skipped. Each icon is requested on its own, and nothing reports per-icon
        // failure.
        if (lst != null) {
            for (int i = 0; i < lst.size(); ++i) {
                String icon = lst.get(i).icon;
                Priority priority = Priority.NORMAL;
                c defaultKey = c.b;
                new l_2();
                // preload the icon
                g_2 request = ((g_2) b.e(this.activity).d().f(k_2.b)).G(icon);
                h_2 requestManager = request.B;
                request.E(new j.d.a.p.j.g_2<>(requestManager, Integer.MIN_VALUE, Integer.MIN_VALUE), null, request, e.a);
            }
        }
    }

    @Override
    public void onFailure(String url, int exception, Throwable errorMsg) {

    }

    @Override
    public void onFinished() {

    }
}
