/*
 * Pads every list item with the full spacing on the left and right and half of it above and below.
 */
package app.userinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The halves of two neighbours meet, so spacing 10 gives a gap of 10; an odd 15 gives 7
        // plus 7, a gap of 14.
        outRect.top = spacing / 2;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing / 2;
    }
}
