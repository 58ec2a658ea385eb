/*
 * Value holder for one price-bar snapshot with a Calendar date; data-class equality lets the
 * source's distinctUntilChanged drop repeated snapshots.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK

import java.util.Calendar

data class InstantK(
    val date: Calendar,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val closingPrice: Double,
    val priceChange: Double,
    val quoteChange: Double,
    val totalVolume: Long
)
