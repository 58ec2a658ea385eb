/*
 * Draws a horizontal divider under each grid row and reserves its space. getItemOffsets adds the
 * stroke width below every item. onDrawOver then draws one line per row inside that gap, using
 * only the first child of each row. Lines are drawn only under a GridLayoutManager, but the
 * offsets apply under any layout manager.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.module.newsflash.CommonMethod
import kotlin.math.roundToInt

class UnexecutedOrderDividerItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#333333")
    }

    private val bounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Returning before save() keeps save and restore balanced.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return

        canvas.save()
        val left: Int
        val right: Int
        // When clipping to padding, the lines stop at the padding and the canvas is clipped to the
        // content area. Otherwise they span the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        }
        else {
            left = 0
            right = parent.width
        }
        // Also updates the paint's stroke width on each draw.
        val strokeWidth: Float = getStrokeWidth(parent.resources).also { paint.strokeWidth = it }

        val totalItemCount: Int = parent.childCount
        val spanCount: Int = layoutManager.spanCount

        for (i in 0 until totalItemCount) {
            // Tests the child index, not the adapter position: with spanCount 2 and five children,
            // lines are drawn at children 0, 2 and 4.
            if (i % spanCount == 0) {
                val child: View = parent.getChildAt(i)

                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY makes the lines follow rows that are moving in animations.
                val bottom: Float = (bounds.bottom + child.translationY.roundToInt()).toFloat()

                // Centres the stroke in the last strokeWidth pixels, which is the gap from
                // getItemOffsets: a bottom of 100 and a stroke of 3 give y 98.5, covering 97 to
                // 100.
                val y: Float = (bottom - strokeWidth + bottom) / 2

                canvas.drawLine(
                    left.toFloat(),
                    y,
                    right.toFloat(),
                    y,
                    paint
                )
            }
        }

        // Undoes the clip from the padding branch.
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        getStrokeWidth(parent.resources).also {
            outRect.set(0, 0, 0, it.roundToInt())
        }
    }

    /**
     * Recomputed on every call from CommonMethod.getPixelFromDp with 1f.
     */
    private fun getStrokeWidth(resource: Resources): Float {
        return CommonMethod.getPixelFromDp(resource, 1f).toFloat()
    }

}
