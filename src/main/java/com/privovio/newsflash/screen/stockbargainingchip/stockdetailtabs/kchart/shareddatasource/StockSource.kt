/*
 * Shares the current stock with chart parts, both as a stream and as a synchronous read.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stockproperty.usecase.StockProperty
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

/**
 * 負責傳遞當前股票
 */
class StockSource {
    private val _processor by lazy {
        BehaviorProcessor.create<StockProperty>()
    }

    fun refreshStock(stock: StockProperty) {
        _processor.onNext(stock)
    }

    /**
     * Blank ids are skipped. Refreshing with a stock whose id is unchanged emits nothing new.
     */
    fun getStockId(): Flowable<String> {
        return _processor
            .onBackpressureLatest()
            .filter { it.id.isNotBlank() }
            .map { it.id }
            .distinctUntilChanged()
    }

    /**
     * Reads the latest pushed stock directly; before any refreshStock call it returns
     * StockCategory.STOCK.
     */
    val stockCategory: StockCategory get() {
        return _processor
            .value
            ?.category
            ?: StockCategory.STOCK
    }
}
