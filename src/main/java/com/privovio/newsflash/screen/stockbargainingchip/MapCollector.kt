/*
 * Turns each tick map into one StockInstantData built from its only Tick, then passes it to the
 * downstream collector.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.instanttick.Tick
import kotlinx.coroutines.flow.FlowCollector

class MapCollector(private val collector: FlowCollector<StockInstantData>) : FlowCollector<Map<String, Tick>> {

    override suspend fun emit(value: Map<String, Tick>) {
        // single() throws if the map is empty or holds more than one tick.
        val tick = value.values.single()
        val data = StockInstantData(tick)
        collector.emit(data)
    }
}
