/*
 * Gives every RecyclerView item the same 4dp inset on all four sides.
 */
package com.ixdarel.chenganyanbao.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves a small even gap around every cell of a RecyclerView grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration() {
        // The system display metrics turn 4dp into pixels. At density 2 this is 8px, and the int
        // cast truncates any fraction.
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbouring cells each add their own inset, so the gap between them is 2 × space,
        // while the outer edges get only space.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
