package com.privovio.newsflash.module.repository.kchart.subchart.macd

import java.util.Calendar

/**
 * One MACD row; a value the service left out or sent unparsable is null. The original values are
 * the ones computed on adjusted (還原) prices.
 */
data class RepositoryMacd(
    val date: Calendar,
    val dif: Double?,
    val macd: Double?,
    val difMinusMacd: Double?,
    val originalDif: Double?,
    val originalMacd: Double?,
    val originalDifMinusMacd: Double?
)
