package com.privovio.publicfeature.additionalinformation.emergingstockcandlestick

import com.privovio.publicfeature.additionalinformation.common.candlestick.ChartBase

/**
 * 興櫃分鐘 K 棒
 */
data class EmergingStockCandlestick(
    override val commKey: String,
    override val serialNumber: Long,
    /** 索引（當日第幾根） */
    override val index: Int,
    /** K 棒分鐘數 */
    val timeRange: Int,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    /** 區間成交量 */
    val amountInRange: Long,
    /** 累計成交量 */
    val totalAmount: Long,
    val time: Long
) : ChartBase()
