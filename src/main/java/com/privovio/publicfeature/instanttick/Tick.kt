package com.privovio.publicfeature.instanttick

/**
 * 個股即時報價
 *
 * @property stockId 股票代號
 * @property closePrice 成交價
 * @property priceChanged 漲跌
 * @property priceChangedPercentage 漲跌幅
 * @property openPrice 開盤價
 * @property highestPrice 最高價
 * @property lowestPrice 最低價
 * @property referencePrice 參考價，無資料時為 NaN
 * @property ceilingPrice 漲停價，無漲跌停時為 NaN
 * @property floorPrice 跌停價，無漲跌停時為 NaN
 * @property timeInSeconds 成交時間（秒）
 * @property tickVolume 單筆成交量
 * @property totalVolume 累計成交量
 * @property averagePrice 均價
 * @property transactionType 內外盤
 */
data class Tick(
    val stockId: String,
    val closePrice: Double,
    val priceChanged: Double,
    val priceChangedPercentage: Double,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val referencePrice: Double,
    val ceilingPrice: Double,
    val floorPrice: Double,
    val timeInSeconds: Long,
    val tickVolume: Long,
    val totalVolume: Long,
    val averagePrice: Double,
    val transactionType: TransactionType
)
