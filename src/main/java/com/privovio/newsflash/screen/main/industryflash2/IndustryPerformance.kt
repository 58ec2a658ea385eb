package com.privovio.newsflash.screen.main.industryflash2

/**
 * 試算績效
 *
 * @property industry 族群
 * @property priceQuote 漲跌報價
 * @property barHeightPercentage 柱狀長度百分比 1f = 100%, 0 ~ 1f
 */
data class IndustryPerformance(
    val industry: Industry,
    val priceQuote: Double,
    val barHeightPercentage: Float
)
