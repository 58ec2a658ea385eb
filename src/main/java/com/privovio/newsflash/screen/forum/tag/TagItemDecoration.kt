/*
 * Converts a dp gap to pixels once, then leaves that gap after and below each item.
 */
package com.privovio.newsflash.screen.forum.tag

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 標籤之間的間距：每個標籤右方與下方留 4dp
 */
class TagItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * E.g. density 2.75 gives 4 × 2.75 = 11 px; toInt truncates, so density 1.3 gives 5.2 → 5 px.
     */
    private val space = (TAG_SPACE_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, space, space)
    }

    companion object {
        private const val TAG_SPACE_DP = 4
    }
}
