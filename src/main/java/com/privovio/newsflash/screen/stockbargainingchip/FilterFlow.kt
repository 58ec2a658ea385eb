/*
 * Wraps a tick-map flow so that each collection routes through FilterCollector, which yields the
 * source's maps minus any empty ones.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilterFlow(private val flow: Flow<Map<String, Tick>>) : Flow<Map<String, Tick>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Tick>>) {
        flow.collect(FilterCollector(collector))
    }
}
