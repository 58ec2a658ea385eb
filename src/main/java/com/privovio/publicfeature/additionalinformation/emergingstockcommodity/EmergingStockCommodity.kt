/*
 * Maps an emerging-stock commodity's market times onto the open, close, liquidate and expire times
 * the time-event logic reads. Liquidation coincides with the close, and the record expires exactly
 * one day after the open.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcommodity

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import java.util.concurrent.TimeUnit

/**
 * 興櫃商品資料（興櫃無漲跌停）
 */
data class EmergingStockCommodity(
    override val commKey: String,
    val commName: String,
    val marketType: Int,
    val industryType: Int,
    val advancedCategory: Int,
    val referencePrice: Double,
    val marketOpenTime: Long,
    val marketCloseTime: Long
) : CommodityValidTime() {
    /**
     * Example: marketOpenTime 1,000,000 gives expiredTime 87,400,000, adding 86,400,000 ms.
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
