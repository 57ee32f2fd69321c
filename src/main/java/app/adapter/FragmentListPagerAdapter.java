package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page a fragment of the list. A page asked for again before the pager commits it (as
 * IndexFragment.refreshList does) is the fragment already on its way, not a second add.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /** The pages handed out since the pager last committed, by position. */
    private final Map<Integer, Object> pending = new HashMap<>();

    public FragmentListPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (!pending.containsKey(position)) {
            pending.put(position, super.instantiateItem(container, position));
        }
        return pending.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        pending.clear();
    }
}
