/*
 * Data class carrying commKey, date, yearMonth and isNew as an AdditionalInformation subtype,
 * compared by value.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class OperatingIncomePickStockNewNewHigh(
    val commKey: String,
    val date: Int,
    val yearMonth: String,
    val isNew: Boolean
) : AdditionalInformation() {
    companion object {
        /**
         * Equals the class's simple name exactly.
         */
        const val TYPE_NAME = "OperatingIncomePickStockNewNewHigh"
    }
}
