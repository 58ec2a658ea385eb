/*
 * Immutable snapshot of one product's chart: current, open, high, low, reference and
 * previous-close prices, change figures, volumes, rising and falling counts, market buy and sell
 * totals, tick and session times in seconds, and the historyPrices list of HistoryPrice records.
 */
package com.privovio.newsflash.module.repository.productinstantchart

data class ProductInstantChartData(
    val openPrice: Double,
    val nowPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val priceChanged: Double,
    val priceChangedPercentage: Double,
    val referencePrice: Double,
    val previousClosePrice: Double,
    val tickVolume: Long,
    val totalVolume: Long,
    val totalPrice: Long,
    val previousTotalVolume: Long,
    val growingCount: Int,
    val hitLimitUpCount: Int,
    val fallingCount: Int,
    val hitLimitDownCount: Int,
    val totalMarketBuySt: Long,
    val totalMarketSellSt: Long,
    val tickTimeInSeconds: Long,
    val marketStartTimeInSeconds: Long,
    val marketEndTimeInSeconds: Long,
    val historyPrices: List<HistoryPrice>
)
