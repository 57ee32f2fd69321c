/*
 * Splits the actions into pages of PAGE_SIZE and builds each page only when the pager asks for it.
 * Each page is a four-column RecyclerView grid whose adapter draws the icon and title of its
 * slice. A tap goes through ActionItemClickListener with an ActionsHost that pairs the page's
 * adapter with the shared listener. The page view is also the pager's key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.chat.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.woolookme.woo.app.R;

import java.util.List;

/** The actions in pages of a four-column grid, eight to a page. */
public class ActionsPagerAdapter extends PagerAdapter {
    public static final int PAGE_SIZE = 8;
    public final List<BaseAction> actions;
    public final ActionsListener listener;
    public final int pageCount;

    public ActionsPagerAdapter(ViewPager pager, List<BaseAction> actions, ActionsListener listener) {
        this.actions = actions;
        this.listener = listener;
        // Ceiling division: 17 actions give (17 + 7) / 8 = 3 pages, 16 give 2, and an empty list
        // gives 0.
        pageCount = (actions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView grid = new RecyclerView(container.getContext());
        grid.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        // For page 2 of 17 actions this is subList(16, min(17, 24)), which holds one action. A
        // subList is a view of actions, so actions must not be structurally changed while pages
        // exist.
        List<BaseAction> page = actions.subList(position * PAGE_SIZE, Math.min(actions.size(), (position + 1) * PAGE_SIZE));
        BaseQuickAdapter<BaseAction, BaseViewHolder> adapter = new BaseQuickAdapter<BaseAction, BaseViewHolder>(R.layout.item_action, page) {
            @Override
            protected void convert(BaseViewHolder holder, BaseAction action) {
                ((ImageView) holder.getView(R.id.iv_action)).setImageResource(action.iconResId);
                // titleId is a string resource, resolved with the adapter's context.
                holder.setText(R.id.tv_action, getContext().getString(action.titleId));
            }
        };
        adapter.setOnItemClickListener(new ActionItemClickListener(new ActionsHost(adapter, listener)));
        grid.setAdapter(adapter);
        container.addView(grid);
        // Returning the grid makes it the page's key, which is what the identity check in
        // isViewFromObject expects.
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
