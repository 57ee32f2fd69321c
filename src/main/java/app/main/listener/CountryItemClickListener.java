/*
 * Turns a click in the country list into a reload of IndexFragment's page, passing along the
 * fragment given at construction.
 */
package app.main.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CountryItemClickListener implements OnItemClickListener {
    public final IndexFragment presenter;

    public CountryItemClickListener(IndexFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked adapter position goes unchanged to IndexFragment.reloadPage.
        IndexFragment.reloadPage(presenter, position);
    }

}
