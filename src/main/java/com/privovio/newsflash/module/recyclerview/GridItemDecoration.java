/*
 * Sets the gaps around each cell of a GridLayoutManager grid: cells on the outer border get the
 * edge spacing on that side, and inner sides get half the item spacing, so two neighbouring halves
 * add up to the full gap. Row and column are taken from adapter position / spanCount and position
 * % spanCount. These match the layout when every item takes one span. With any other layout
 * manager the offsets are left unchanged.
 */
package com.privovio.newsflash.module.recyclerview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovio.newsflash.module.newsflash.CommonMethod;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfItemHorizontalSpace;
    private final int edgeHorizontalSpace;

    //上下間距
    private final int itemVerticalSpace;
    private final int edgeVerticalSpace;

    /**
     * 調整grid item上下左右間距
     *
     * @param itemHorizontalSpaceDp item左右邊距(dp)
     * @param edgeHorizontalSpaceDp edge左右邊距(dp)
     * @param itemVerticalSpaceDp   item上下邊距(dp)
     * @param edgeVerticalSpaceDp   edge上下邊距(dp)
     */
    public GridItemDecoration(Resources resources, int itemHorizontalSpaceDp, int edgeHorizontalSpaceDp, int itemVerticalSpaceDp, int edgeVerticalSpaceDp) {
        // Halved because each neighbouring cell supplies one half of the gap; integer division
        // drops an odd pixel, so 9 px becomes 4 per side and an 8 px gap.
        halfItemHorizontalSpace = CommonMethod.getPixelFromDp(resources, itemHorizontalSpaceDp) / 2;
        edgeHorizontalSpace = CommonMethod.getPixelFromDp(resources, edgeHorizontalSpaceDp);
        // Halved for the same reason, giving the top and bottom halves between stacked rows.
        itemVerticalSpace = CommonMethod.getPixelFromDp(resources, itemVerticalSpaceDp) / 2;
        edgeVerticalSpace = CommonMethod.getPixelFromDp(resources, edgeVerticalSpaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);

        if (layoutManager instanceof GridLayoutManager) {
            final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            final int itemCount = layoutManager.getItemCount();
            // Row index of the last item, e.g. 10 items in 3 spans gives 9 / 3 = 3; the row
            // containing that item gets the bottom edge spacing.
            final int lastRowPosition = (itemCount - 1) / spanCount;

            // Positions below spanCount form the first row, which borders the top edge.
            if (itemPosition < spanCount) {
                //top
                outRect.top = edgeVerticalSpace;
            } else {
                outRect.top = itemVerticalSpace;
            }

            if (itemPosition / spanCount == lastRowPosition) {
                //bottom
                outRect.bottom = edgeVerticalSpace;
            } else {
                outRect.bottom = itemVerticalSpace;
            }

            // Column index, e.g. 3 spans, position 5 gives 2, the last column, which takes the
            // right edge spacing while positions 3 and 6 take the left edge spacing.
            int reminder = itemPosition % spanCount;

            if (reminder == 0) {
                // first column
                outRect.left = edgeHorizontalSpace;
            } else {
                // other columns
                outRect.left = halfItemHorizontalSpace;
            }

            if (reminder == spanCount - 1) {
                // last column
                outRect.right = edgeHorizontalSpace;
            } else {
                // other columns
                outRect.right = halfItemHorizontalSpace;
            }
        }
    }
}
