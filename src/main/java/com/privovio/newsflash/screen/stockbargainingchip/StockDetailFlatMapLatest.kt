/*
 * Streams a stock-detail list that starts as the given list. The list is rebuilt each time the
 * model's instant-data processor publishes a StockInstantData.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.reactive.asFlow

internal class StockDetailFlatMapLatest(private val model: SharedViewModel) {

    suspend fun invoke(collector: FlowCollector<List<StockDetail>>, list: List<StockDetail>) {
        // scan emits the starting list first, then each merged list in turn, so every update
        // carries forward. flowOn runs the merging on Dispatchers.Default.
        val single = model.instantDataProcessor.asFlow().scan(list) { details, instantData ->
            details.mergeStockInstantData(instantData)
        }.flowOn(Dispatchers.Default)
        // emitAll suspends until the processor's stream completes.
        collector.emitAll(single)
    }
}
