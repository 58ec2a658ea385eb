/*
 * Dates a nullable share volume together with a required, non-null price change.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data

import java.util.Calendar

data class VolumeDatum(
    val date: Calendar,
    // 交易股數
    val volume: Long?,
    val priceChange: Float,
)
