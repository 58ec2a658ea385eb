/*
 * One minute bar, timed by a Calendar, whose prices and volume may be null.
 */
package com.privovio.newsflash.module.repository.kchart.minutek

import java.util.Calendar

data class RepositoryMinuteKDatum(
    val date: Calendar,
    val openPrice: Double?,
    val highestPrice: Double?,
    val lowestPrice: Double?,
    val closingPrice: Double?,
    val totalVolume: Long?,
)
