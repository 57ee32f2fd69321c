/*
 * On a successful gift request, stores the list on the controller and cuts it into pages of eight.
 * The same pages go to the banner, one item_gift_page each, and to the banner adapter that draws
 * the dots.
 */
package app.chat.action;

import com.lannelio.woodata.entities.response.GiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.woolookme.woo.app.R;

import java.util.ArrayList;
import java.util.List;

/** Fills the gift panel: one banner page, and one dot, per eight gifts. */
public class GiftsCallback extends HttpResponeListenerImpl<List<GiftRe>> {
    public static final int PAGE_SIZE = 8;
    public final ChatInputController controller;

    public GiftsCallback(ChatInputController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String url, List<GiftRe> gifts) {
        controller.gifts = gifts;
        List<List<GiftRe>> pages = new ArrayList<>();
        // Twenty gifts give pages 0–7, 8–15 and 16–19; an empty list gives no pages. Each page is
        // a subList view of the received list.
        for (int start = 0; start < gifts.size(); start += PAGE_SIZE) {
            pages.add(gifts.subList(start, Math.min(gifts.size(), start + PAGE_SIZE)));
        }
        controller.binding.emojiPanel.bannerBinding.banner.setData(R.layout.item_gift_page, pages, null);
        controller.bannerAdapter.setList(pages);
    }
}
