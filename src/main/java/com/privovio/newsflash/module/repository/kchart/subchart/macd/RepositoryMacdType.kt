package com.privovio.newsflash.module.repository.kchart.subchart.macd

/**
 * The period of the MACD rows; [cacheKey] keeps each period's cached rows apart.
 */
enum class RepositoryMacdType(val cacheKey: String) {
    DAY("_day"),
    WEEK("_week"),
    MONTH("_month")
}
