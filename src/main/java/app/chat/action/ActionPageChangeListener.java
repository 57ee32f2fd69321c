/*
 * On every page change, redraws the indicator through AppUtils.setupIndicator from the newly
 * selected position. The page count is fixed at construction, so it must match the pager's.
 */
package app.chat.action;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.core.common.util.AppUtils;

/** Moves the indicator's dot to the page shown. */
public class ActionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LinearLayout indicator;
    public final int pageCount;

    public ActionPageChangeListener(LinearLayout indicator, int pageCount) {
        this.indicator = indicator;
        this.pageCount = pageCount;
    }

    @Override
    public void onPageSelected(int position) {
        AppUtils.setupIndicator(indicator, pageCount, position);
    }
}
