package com.privovio.newsflash.module.recyclerview

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies the decorations of each adapter in a ConcatAdapter that is an [ItemDecorationOwner]
 * to that adapter's rows only.
 *
 * @param provider gives the ConcatAdapter's adapters in order; it is read on every pass.
 */
class ConcatItemDecoration(
    private val provider: () -> List<RecyclerView.Adapter<*>>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.setEmpty()
        val owner = findAdapter(parent.getChildAdapterPosition(view)) as? ItemDecorationOwner ?: return
        val offsets = Rect()
        owner.itemDecorations.forEach { decoration ->
            offsets.setEmpty()
            decoration.getItemOffsets(offsets, view, parent, state)
            outRect.left += offsets.left
            outRect.top += offsets.top
            outRect.right += offsets.right
            outRect.bottom += offsets.bottom
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawEachOwner(canvas, parent) { it.onDraw(canvas, parent, state) }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawEachOwner(canvas, parent) { it.onDrawOver(canvas, parent, state) }
    }

    /**
     * Lets each owner's decorations draw, clipped to the bounds of that owner's rows.
     */
    private fun drawEachOwner(
        canvas: Canvas,
        parent: RecyclerView,
        draw: (RecyclerView.ItemDecoration) -> Unit
    ) {
        val bounds = Rect()
        val clips = mutableMapOf<ItemDecorationOwner, Path>()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val owner = findAdapter(parent.getChildAdapterPosition(child)) as? ItemDecorationOwner ?: continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            clips.getOrPut(owner) { Path() }
                .addRect(RectF(bounds), Path.Direction.CW)
        }
        clips.forEach { (owner, clip) ->
            canvas.save()
            canvas.clipPath(clip)
            owner.itemDecorations.forEach(draw)
            canvas.restore()
        }
    }

    /**
     * The adapter that holds the given position of the ConcatAdapter, or null when there is none.
     */
    private fun findAdapter(position: Int): RecyclerView.Adapter<*>? {
        if (position == RecyclerView.NO_POSITION) return null
        var localPosition = position
        provider().forEach { adapter ->
            if (localPosition < adapter.itemCount) return adapter
            localPosition -= adapter.itemCount
        }
        return null
    }
}
