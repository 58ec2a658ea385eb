/*
 * Holds one stock's revenue snapshot for a revenue ranking use case. It carries identifiers,
 * record-high counts, growth rates in percent, revenue amounts in millions, counts of months with
 * positive growth, the industry, last-year comparison amounts and the price deviation on the
 * announcement day.
 */
package com.privovio.newsflash.module.usecase.revenueranking

/**
 * Every field is a non-null val of a String, Int or Double type, so instances cannot change. The
 * generated equals, hashCode and copy cover all constructor fields.
 */
data class RevenueRanking2UseCaseData(
    val stockId: String,
    val stockName: String,
    val revenueHitsRecordHigh: Int,
    val highestRevenueInMonth: Int,
    /**
     * 單月營收年增率(%)
     */
    val monthlyRevenueYoy: Double,
    /**
     * 累計營收年增率(%)
     */
    val accumulatedYoy: Double,
    /**
     * 每年營收年增率(%)
     */
    val yearlyRevenueYoy: Double,
    /**
     * 每季營收年增率
     */
    val seasonallyRevenueYoy: Double,
    /**
     * 單月營收月增率(%)
     */
    val monthlyRevenueMoM: Double,
    /**
     * 單月營收(百萬)
     */
    val monthlyRevenue: Double,
    /**
     * 累計營收(百萬)
     */
    val accumulatedRevenue: Double,
    /**
     * 年營收(百萬)
     */
    val yearlyRevenue: Double,
    /**
     * 季營收(百萬)
     */
    val seasonallyRevenue: Double,
    /**
     * 單月營收正成長月數
     */
    val monthlyRevenueGrowing: Int,
    /**
     * 上月份單月營收正成長月數
     */
    val monthlyRevenueGrowingYoy: Int,
    /**
     * 上月份累計營收正成長月數
     */
    val accumulatedMonthlyRevenueGrowingYoy: Int,
    /**
     * 產業類別
     */
    val industryDivisionName: String,
    /**
     * 去年同月當月營收（百萬）
     */
    val monthlyRevenueLastYear: Double,
    /**
     * 去年同月累計營收（百萬）
     */
    val accumulatedRevenueLastYear: Double,
    /**
     * 消息發布日股價乖離率
     */
    val quoteChangeBeforeAnnouncement: Double
)
