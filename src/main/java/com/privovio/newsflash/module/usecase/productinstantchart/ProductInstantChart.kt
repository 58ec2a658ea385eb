package com.privovio.newsflash.module.usecase.productinstantchart

import com.privovio.newsflash.module.repository.productinstantchart.ProductInstantChartData

/**
 * 即時線圖
 *
 * @property openPrice 開盤價
 * @property highestPrice 最高價
 * @property lowestPrice 最低價
 * @property nowPrice 當前價格 (收盤價)
 * @property referencePrice 參考價
 * @property previousClosePrice 昨日收盤價
 * @property priceChanged 漲跌
 * @property priceChangedPercentage 漲跌百分比
 * @property tickVolume 當前總成交量
 * @property totalVolume 累計成交量
 * @property totalPrice 累積成交金額
 * @property tickTimeInSeconds 最後更新時間
 * @property marketStartTimeInSeconds 開市時間
 * @property marketEndTimeInSeconds 收市時間
 * @property historyPrices 盤中價格 history
 * @property growingCount 漲
 * @property hitLimitUpCount 漲停
 * @property fallingCount 跌
 * @property hitLimitDownCount 跌停
 * @property previousTotalVolume 昨日總成交量
 * @property totalBuy 總內盤量
 * @property totalSell 總外盤量
 */
data class ProductInstantChart(
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val nowPrice: Double,
    val referencePrice: Double,
    val previousClosePrice: Double,
    val priceChanged: Double,
    val priceChangedPercentage: Double,
    val tickVolume: Long,
    val totalVolume: Long,
    val totalPrice: Long,
    val tickTimeInSeconds: Long,
    val marketStartTimeInSeconds: Long,
    val marketEndTimeInSeconds: Long,
    val historyPrices: List<HistoryPrice>,
    val growingCount: Int,
    val hitLimitUpCount: Int,
    val fallingCount: Int,
    val hitLimitDownCount: Int,
    val previousTotalVolume: Long,
    val totalBuy:Long,
    val totalSell:Long
) {
    /**
     * Builds the chart from repository data without validation or rounding. Named arguments make
     * the argument order irrelevant. totalBuy comes from totalMarketBuySt and totalSell from
     * totalMarketSellSt; the names differ, so check both when renaming.
     */
    constructor(repositoryData: ProductInstantChartData) : this(
        openPrice = repositoryData.openPrice,
        highestPrice = repositoryData.highestPrice,
        lowestPrice = repositoryData.lowestPrice,
        nowPrice = repositoryData.nowPrice,
        referencePrice = repositoryData.referencePrice,
        previousClosePrice = repositoryData.previousClosePrice,
        priceChanged = repositoryData.priceChanged,
        priceChangedPercentage = repositoryData.priceChangedPercentage,
        tickVolume = repositoryData.tickVolume,
        totalVolume = repositoryData.totalVolume,
        totalPrice = repositoryData.totalPrice,
        tickTimeInSeconds = repositoryData.tickTimeInSeconds,
        marketStartTimeInSeconds = repositoryData.marketStartTimeInSeconds,
        marketEndTimeInSeconds = repositoryData.marketEndTimeInSeconds,
        historyPrices = repositoryData.historyPrices.map { HistoryPrice(it.closePrice, it.lowestPrice, it.highestPrice, it.openPrice, it.averagePrice, it.time, it.volume) },
        growingCount = repositoryData.growingCount,
        hitLimitUpCount = repositoryData.hitLimitUpCount,
        fallingCount = repositoryData.fallingCount,
        hitLimitDownCount = repositoryData.hitLimitDownCount,
        previousTotalVolume = repositoryData.previousTotalVolume,
        totalSell = repositoryData.totalMarketSellSt,
        totalBuy = repositoryData.totalMarketBuySt,
    )
}

/**
 * Converts the repository entries one to one and keeps their order. An empty list stays empty.
 */
private val ProductInstantChartData.historyPrices: List<HistoryPrice>
    get() = this.historyPrices.map {
        // The only renamed field is volume, which becomes totalVolume here. Every other value
        // keeps its name and is copied as is.
        HistoryPrice(
            closePrice = it.closePrice,
            lowestPrice = it.lowestPrice,
            highestPrice = it.highestPrice,
            openPrice = it.openPrice,
            averagePrice = it.averagePrice,
            time = it.time,
            volume = it.volume
        )
    }
