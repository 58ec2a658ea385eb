package com.privovio.publicfeature.additionalinformation.fitscoreshortterm

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 短期分數
 */
data class FitScoreShortTerm(
    /** 當沖量 */
    val dayTradeVolume: Double,
    /** 當沖比率 */
    val dayTradeVolumeRate: Double,
    /** 成交量 */
    val volume: Double,
    /** 5日漲跌幅 */
    val changeRange5Day: Double,
    /** 日振幅 */
    val dayAmplitude: Double,
    /** 股票代碼 */
    val commKey: String,
    /** 綜合分數 */
    val comprehensiveScore: Double,
    /** 綜合排名 */
    val comprehensiveRank: Double
) : AdditionalInformation()
