/*
 * Spaces grid cells evenly: every item gets spacing on its left, right and bottom, and only items
 * in the first row also get a top gap. The caller sets spacing; it defaults to zero.
 */
package app.joiner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Positions below spanCount form the first row, e.g. with 3 spans positions 0 to 2 get 2 *
        // spacing on top. A missing holder gives -1, which also counts as first row; non-grid
        // managers use one span.
        if ((holder != null ? holder.getLayoutPosition() : -1) < spanCount) {
            outRect.top = this.spacing * 2;
        } else {
            outRect.top = 0;
        }

    }
}
