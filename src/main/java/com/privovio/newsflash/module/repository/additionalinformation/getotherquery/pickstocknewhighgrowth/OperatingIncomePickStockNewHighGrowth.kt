/*
 * Data class holding commKey, date, yearMonth and isNew as an AdditionalInformation subtype, with
 * value-based equality.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class OperatingIncomePickStockNewHighGrowth(
    val commKey: String,
    val date: Int,
    val yearMonth: String,
    val isNew: Boolean
) : AdditionalInformation() {
    companion object {
        /**
         * Equals the class's simple name exactly.
         */
        const val TYPE_NAME = "OperatingIncomePickStockNewHighGrowth"
    }
}
