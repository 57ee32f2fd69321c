/*
 * When the gift banner changes page, stores the page index as the banner adapter's selected
 * position. It then rebinds every item so the dot for that page is drawn as selected.
 */
package app.chat.action;

import androidx.viewpager.widget.ViewPager;

/** Moves the gift panel's dot to the page shown. */
public class GiftPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ChatInputController controller;

    public GiftPageChangeListener(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageSelected(int position) {
        controller.bannerAdapter.selectedPosition = position;
        controller.bannerAdapter.notifyDataSetChanged();
    }
}
