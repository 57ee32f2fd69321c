/*
 * Carries a country and its item list through an asynchronous VIP status lookup and hands them
 * back to IndexFragment.onCountriesLoaded when the lookup ends.
 */
package app.main.listener;

import com.lannelio.woodata.entities.response.CountryRe;

import app.core.common.manager.ObjectTracker;

import java.util.List;

public class CountryVipCallback implements ObjectTracker.VipCallback {
    public final IndexFragment presenter;
    public final CountryRe country;
    public final List items;

    public CountryVipCallback(IndexFragment presenter, CountryRe country, List items) {

        this.presenter = presenter;
        this.country = country;
        this.items = items;
    }

    @Override
    public void onGetVipSuccess(Object data, int status) {
        IndexFragment.onCountriesLoaded(presenter, status, country, items);
    }

    @Override
    public void onGetVipFailed(Object data) {
        // A failed lookup still delivers the country and items, with status 0 in place of a
        // looked-up value.
        IndexFragment.onCountriesLoaded(presenter, 0, country, items);
    }
}
