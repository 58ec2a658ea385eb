package com.privovio.publicfeature.additionalinformation.fitscorelongterm

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 長期存股分數
 */
data class FitScoreLongTerm(
    /** 連續X年有配現金之年數 */
    val continuousCashDividendYear: Double,
    /** 近10年最低殖利率 */
    val lowestYield10Year: Double,
    /** 近10年配息平均 */
    val dividendAvg10Year: Double,
    /** 近10年配息標準差 */
    val dividendStandardDeviation10Year: Double,
    /** 現金殖利率 */
    val cashDividendYield: Double,
    /** 股票代碼 */
    val commKey: String,
    /** 綜合分數 */
    val comprehensiveScore: Double,
    /** 綜合排名 */
    val comprehensiveRank: Double
) : AdditionalInformation()
