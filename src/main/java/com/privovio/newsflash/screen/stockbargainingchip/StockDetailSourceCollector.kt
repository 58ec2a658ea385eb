/*
 * Pipes stock detail lists from the source flow into a producer's channel until the source ends.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * For collect flow to [ProducerScope]
 */
class StockDetailSourceCollector(
    private val stockDetailFlowSource: Flow<List<StockDetail>>
) {

    suspend fun collectInto(scope: ProducerScope<List<StockDetail>>) {
        // trySend never suspends, so a list the channel cannot take immediately is not delivered.
        stockDetailFlowSource.collectLatest { stockDetails ->
            scope.trySend(stockDetails)
        }
    }
}
