/*
 * Attaches one revenue figure to a date, and revenue stays null when unknown.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data

import java.util.Calendar

data class RevenueDatum(
    val date: Calendar,
    // 月收益
    val revenue: Double?,
)
