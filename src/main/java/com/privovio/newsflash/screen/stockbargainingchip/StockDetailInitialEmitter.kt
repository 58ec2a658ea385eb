/*
 * Holds a fixed stock-detail list and emits that list once, as a single value, when invoked with a
 * collector.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import kotlinx.coroutines.flow.FlowCollector

private class StockDetailInitialEmitter(private val initialStockDetails: List<StockDetail>) {

    suspend operator fun invoke(collector: FlowCollector<List<StockDetail>>) {
        collector.emit(initialStockDetails)
    }
}
