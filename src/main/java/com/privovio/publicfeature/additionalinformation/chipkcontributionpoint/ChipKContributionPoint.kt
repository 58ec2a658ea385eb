package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 籌碼K 貢獻點
 */
data class ChipKContributionPoint(
    /** 股票代號 */
    val stockId: String,
    /** 市值比重 */
    val weight: Double,
    /** 是否成立 */
    val isComply: Boolean
) : AdditionalInformation()
