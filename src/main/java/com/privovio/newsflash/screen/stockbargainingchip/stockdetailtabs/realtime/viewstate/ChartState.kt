/*
 * Bundles what the realtime chart draws: the regular and odd-lot trade histories, each with its
 * own reference price. Prices default to NaN and lists to empty, so only showRelativePriceRange
 * must be given.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.TradeData

data class ChartState(
    /**
     * 是否繪製相對標記用的參考線
     */
    val showRelativePriceRange: Boolean,

    /**
     * 參考價
     */
    val referencePrice: Double = Double.NaN,

    /**
     * 歷史交易資料
     */
    val tradeHistory: List<TradeData> = emptyList(),

    /**
     * 盤中零股參考價
     */
    val oddLotReferencePrice: Double = Double.NaN,

    /**
     * 盤中零股歷史交易資料
     */
    val oddLotTradeHistory: List<TradeData> = emptyList()
)
