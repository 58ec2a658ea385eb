/*
 * Adapts a tick-map flow into a StockInstantData flow by collecting the source through
 * MapCollector. Each map must hold exactly one tick, or the single() call in MapCollector throws.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MapFlow(private val flow: Flow<Map<String, Tick>>) : Flow<StockInstantData> {

    override suspend fun collect(collector: FlowCollector<StockInstantData>) {
        flow.collect(MapCollector(collector))
    }
}
