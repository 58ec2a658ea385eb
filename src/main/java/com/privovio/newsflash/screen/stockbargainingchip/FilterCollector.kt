/*
 * Wraps a downstream collector so that tick maps pass through only when they hold at least one
 * entry.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(private val collector: FlowCollector<Map<String, Tick>>) : FlowCollector<Map<String, Tick>> {

    override suspend fun emit(value: Map<String, Tick>) {
        if (value.values.isNotEmpty())
            collector.emit(value)
    }
}
