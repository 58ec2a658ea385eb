/*
 * One parsed price bar. Its date is always present, and every other field may be null.
 */
package com.privovio.newsflash.module.repository.kchart.maink

import java.util.Calendar

data class RepositoryKDatum(
    val date: Calendar,
    val openPrice: Double?,
    val highestPrice: Double?,
    val lowestPrice: Double?,
    val closingPrice: Double?,
    val priceChange: Double?,
    val quoteChange: Double?,
    val totalVolume: Long?
)
