package app.joiner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import o1.j1_2;
import o1.q0_2;
import o1.t0_2;

/**
 * Every item gets left, right and bottom spacing. The first row gets double spacing on top.
 */
public final class GridSpacingDecoration extends q0_2 {
    public int spacing;

    @Override
    public final void d(Rect outRect, View view, RecyclerView parent) {
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;
        t0_2 layoutManager = parent.getLayoutManager();
        // Non-grid layout managers count as one span, so only the first item gets top spacing.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).F : 1;
        j1_2 holder = RecyclerView.J(view);
        // With no holder the position is taken as -1, which is below any span count and gets top
        // spacing.
        if ((holder != null ? holder.c() : -1) < spanCount) {
            outRect.top = this.spacing * 2;
        } else {
            outRect.top = 0;
        }

    }
}
