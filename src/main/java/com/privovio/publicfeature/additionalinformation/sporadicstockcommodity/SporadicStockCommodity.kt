/*
 * Maps an odd-lot commodity's market open and close times onto the open, close, liquidate and
 * expire times used by the time-event logic. Liquidation happens at the close, and the record
 * expires one day after the open. The limit prices and reference price play no part in these
 * times.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcommodity

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import java.util.concurrent.TimeUnit

/**
 * 零股商品資料
 */
data class SporadicStockCommodity(
    /** 標的 */
    override val commKey: String,
    /** 商品名稱 */
    val commName: String,
    /** 市場別 */
    val marketType: Int,
    /** 產業別 */
    val industryType: Int,
    /** 進階股票分類 */
    val advancedCategory: Int,
    /** 參考價 */
    val refPrice: Double,
    /** 漲停價 */
    val limitUp: Double,
    /** 跌停價 */
    val limitDown: Double,
    /** 開盤時間 */
    val marketOpenTime: Long,
    /** 收盤時間 */
    val marketCloseTime: Long
) : CommodityValidTime() {
    /**
     * Example: marketOpenTime 5,000 yields expiredTime 86,405,000, since TimeUnit.DAYS.toMillis(1)
     * is 86,400,000.
     */
    override val openTime: Long
        get() = marketOpenTime

    override val closeTime: Long
        get() = marketCloseTime

    /** 收盤即清算 */
    override val liquidateTime: Long
        get() = marketCloseTime

    /** 當日的商品資料用到隔天的開盤時間 */
    override val expiredTime: Long
        get() = marketOpenTime + TimeUnit.DAYS.toMillis(1)
}
