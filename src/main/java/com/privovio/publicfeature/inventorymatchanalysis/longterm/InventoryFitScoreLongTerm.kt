/*
 * Holds one commodity's long-term dividend metrics together with its overall score and rank.
 * InventoryFitScoreLongTermUseCaseImpl builds one of these from each entry that the shared
 * long-term fit-score lookup returns.
 */
package com.privovio.publicfeature.inventorymatchanalysis.longterm

/**
 * Every field is required and non-null. All figures are Double, including the year count and the
 * rank.
 */
internal data class InventoryFitScoreLongTerm(
    /**
     * 連續X年有配現金之年數
     */
    val continuousCashDividendYear: Double,
    /**
     * 近10年最低殖利率
     */
    val lowestYield10Year: Double,
    /**
     * 近10年配息平均
     */
    val dividendAvg10Year: Double,
    /**
     * 近10年配息標準差
     */
    val dividendStandardDeviation10Year: Double,
    /**
     * 現金殖利率
     */
    val cashDividendYield: Double,
    /**
     * 商品 id
     */
    val commKey: String,
    /**
     * 綜合評分
     */
    val comprehensiveScore: Double,
    /**
     * 綜合排名
     */
    val comprehensiveRank: Double
)
