/*
 * Holds one immutable snapshot of the realtime tab's screen state. Only the Stock must be
 * supplied, and every other field has an empty or neutral default. Because it is a data class, a
 * new state comes from copy with changed fields, and two states are equal when all fields match.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate

import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealTimeBookmark
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice.GroupPriceLayoutData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrder
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

data class RealtimeViewState(
    val stock: Stock,
    val stockCategory: StockCategory = StockCategory.STOCK,
    val bookmark: RealTimeBookmark = RealTimeBookmark.fromInt(0),
    val dealStatistic: DealStatistic = DealStatistic(),
    val unexecutedOrders: List<UnexecutedOrder> = emptyList(),
    val groupPrice: List<GroupPriceLayoutData> = emptyList(),
    val highlightXIndex: Float = Float.NaN,
    val chartState: ChartState = ChartState(false)
)
