package com.privovio.newsflash.module.recyclerview

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConcatSpanSizeLookup(private val spanCount: Int,
                           private val adaptersProvider: () -> List<RecyclerView.Adapter<*>>) : GridLayoutManager.SpanSizeLookup() {

    // Finds the adapter that owns the position and asks it for the span size, if it provides one
    override fun getSpanSize(position: Int): Int {

        // Position spans all adapters. Each adapter's itemCount is subtracted until the position
        // falls inside one. With counts 3 and 5, position 4 is index 1 of the second.
        var accumulativePosition = position
        adaptersProvider().forEach {

            if (accumulativePosition < it.itemCount) {

                return if (it is SpanSizeLookupOwner) {
                    it.spanSizeLookup.getSpanSize(accumulativePosition)
                } else {
                    spanCount
                }
            }
            accumulativePosition -= it.itemCount
        }

        // Positions past the total take the full row.
        return spanCount
    }
}
