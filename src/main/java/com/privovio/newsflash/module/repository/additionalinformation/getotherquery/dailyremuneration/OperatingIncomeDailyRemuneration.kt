/*
 * Carries one dated remuneration value as an AdditionalInformation subtype; the value may be null.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 營業收入-每日報酬
 *
 * @property date 日期，ex:20220630
 * @property dailyRemuneration 每日報酬
 */
data class OperatingIncomeDailyRemuneration(
    val date: Int,
    val dailyRemuneration: String?
) : AdditionalInformation() {
    companion object {
        /**
         * Same text as the class's simple name; renaming the class leaves this unchanged.
         */
        const val TYPE_NAME = "OperatingIncomeDailyRemuneration"
    }
}
