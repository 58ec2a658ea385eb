/*
 * Wraps a ConcatAdapter in a zero-argument function that returns its child adapters when called.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

internal class ConcatAdaptersProvider(private val concatAdapter: ConcatAdapter) :
    () -> List<RecyclerView.Adapter<*>> {
    override fun invoke(): List<RecyclerView.Adapter<*>> {
        // The list is fetched on each call, so children added or removed between calls show up.
        return concatAdapter.adapters
    }
}
