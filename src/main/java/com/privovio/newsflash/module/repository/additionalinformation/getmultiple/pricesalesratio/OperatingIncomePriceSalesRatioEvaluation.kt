package com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 營收股價評價: the cheap, reasonable and expensive prices of a stock for one month (yyyyMM) and
 * the revenue multiples they come from.
 */
data class OperatingIncomePriceSalesRatioEvaluation(
    val date: String,
    val expensivePrice: Double,
    val expensivePriceMultiple: Double,
    val reasonablePrice: Double,
    val reasonablePriceMultiple: Double,
    val cheapPrice: Double,
    val cheapPriceMultiple: Double
) : AdditionalInformation() {
    companion object {
        /**
         * The key path whose value is the stock id.
         */
        val KEY_NAME_PATH = listOf("Key")
    }
}
