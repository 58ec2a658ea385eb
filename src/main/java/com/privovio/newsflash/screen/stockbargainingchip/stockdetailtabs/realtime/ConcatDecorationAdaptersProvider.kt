/*
 * Returns the child adapters of the given ConcatAdapter each time it is invoked, the same way
 * ConcatAdaptersProvider does.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

internal class ConcatDecorationAdaptersProvider(private val concatAdapter: ConcatAdapter) :
    () -> List<RecyclerView.Adapter<*>> {
    override fun invoke(): List<RecyclerView.Adapter<*>> = concatAdapter.adapters
}
