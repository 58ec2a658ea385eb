/*
 * Holds one stock's descriptive fields and its latest quote as an immutable value, where NaN or
 * zero means no data yet. A fresh quote comes in through copy(instantData), which replaces only
 * the price, volume, market time and deal fields. Identity, industry, category, states, event and
 * cost price stay as they were. Derived properties pick the market entry out of the trading-state
 * list and compare the close price with the limit prices to flag a close at limit up or limit
 * down.
 */
package com.privovio.newsflash.screen.stockbargainingchip.detail

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealState
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockevent.usecase.UseCaseStockEvent
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stocktradestatus.State

/**
 * 個股詳細資訊
 */
data class StockDetail(
    val stockId: String,
    val stockName: String,
    val industry: String = "",
    val stockCategory: StockCategory = StockCategory.STOCK,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val closePrice: Double = Double.NaN,
    val priceChange: Double = Double.NaN,
    val quoteChange: Double = Double.NaN,
    val openPrice: Double = Double.NaN,
    val ceilingPrice: Double = Double.NaN,
    val lowestPrice: Double = Double.NaN,
    val tickQty: Long = 0L,
    val totalQty: Long = 0L,
    val marketTime: Long = 0L,
    val dealState: DealState = DealState.Neutral,
    val states: List<State> = emptyList(),
    val stockEvent: UseCaseStockEvent? = null,
    val costPrice: Double = Double.NaN,
) {

    /**
     * First Market entry in states, or null when the list holds none; recomputed on every read.
     */
    val market: State.Market?
        get() = states.filterIsInstance<State.Market>().firstOrNull()

    /**
     * 是否為漲停或跌停
     */
    val isLimitUpOrLimitDown: Boolean
        get() = isLimitUp || isLimitDown


    /**
     * 是否為漲停
     */
    private val isLimitUp: Boolean
        get() {
            // True only on an exact match with the close price, e.g. limitUp 55.0 with closePrice
            // 55.0 gives true and 54.9 gives false; an unset (NaN) limit gives false.
            return !this.limitUp.isNaN() && this.limitUp == closePrice
        }

    /**
     * 是否為跌停
     */
    private val isLimitDown: Boolean
        get() {
            return !this.limitDown.isNaN() && this.limitDown == closePrice
        }

    /**
     * [Stock]
     */
    val stock: Stock
        get() = Stock(
            stockId,
            stockName,
        )

    /**
     * 複製即時資料
     */
    fun copy(instantData: StockInstantData) = copy(
        limitUp = instantData.limitUp,
        limitDown = instantData.limitDown,
        closePrice = instantData.closePrice,
        priceChange = instantData.priceChange,
        quoteChange = instantData.quoteChange,
        openPrice = instantData.openPrice,
        ceilingPrice = instantData.ceilingPrice,
        lowestPrice = instantData.lowestPrice,
        tickQty = instantData.tickQty,
        totalQty = instantData.totalQty,
        marketTime = instantData.marketTimeInMillis,
        dealState = instantData.dealState
    )
}
