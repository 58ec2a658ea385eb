package com.privovio.publicfeature.additionalinformation.stockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 個股即時計算資料（整股）
 */
data class StockCalculation(
    /** 標的 */
    val commKey: String,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
    /** 累計成交量 */
    val totalVolume: Long,
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 漲跌 */
    val priceChanged: Double,
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 內外盤旗標：0 內盤、1 外盤、其他為中性 */
    val transactionType: Byte,
    /** 成交委買價 */
    val bidPrice: Double,
    /** 成交委賣價 */
    val askPrice: Double,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 最高價 */
    val highestPrice: Double,
    /** 最低價 */
    val lowestPrice: Double,
    /** 開盤價 */
    val openPrice: Double,
    /** 均價 */
    val averagePrice: Double,
    /** 該分鐘大戶買賣超張數 */
    val majorVolume: Long,
    /** 今日大戶買賣超累計張數 */
    val majorTotalVolume: Long,
    /** 該分鐘大戶買張數 */
    val majorBuyVolume: Long,
    /** 該分鐘大戶賣張數 */
    val majorSellVolume: Long,
    /** 今日散戶買賣超累計張數 */
    val retailTotalVolume: Long,
    /** 該分鐘散戶買張數 */
    val retailBuyVolume: Long,
    /** 該分鐘散戶賣張數 */
    val retailSellVolume: Long,
    /** 該分鐘散戶買賣超張數 */
    val retailVolume: Long,
    /** 預估量 */
    val estimatedValue: Double?,
    /** 預估放量比 */
    val estimatedRatio: Double?,
    /** 索引（當日第幾分鐘） */
    val index: Int
) : AdditionalInformation()
