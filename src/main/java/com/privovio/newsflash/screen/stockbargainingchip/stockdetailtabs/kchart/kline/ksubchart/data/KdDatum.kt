/*
 * Holds one date's high, low, close and total volume, where every field is required and non-null.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data

import java.util.Calendar

data class KdDatum(
    // 日期
    val date: Calendar,
    // 最高價
    val highestPrice: Float,
    // 最低價
    val lowestPrice: Float,
    // 收盤價
    val closingPrice: Float,
    // 成交量
    val totalVolume: Long,
)
