package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 營業收入每日資訊
 *
 * @property latestIndex 最新指數
 * @property change 漲跌
 * @property changeRange 漲跌幅
 * @property currentRemuneration 目前報酬
 * @property conversionDate 日期
 * @property holdingDays 持有天數
 * @property remunerationSince2018 從2018迄今報酬
 * @property yearRateSince2018 從2018迄今年化率
 */
data class OperatingIncomeDayInformation(
    val latestIndex: Double,
    val change: Double,
    val changeRange: Double,
    val currentRemuneration: Double,
    val conversionDate: Int,
    val holdingDays: Int,
    val remunerationSince2018: Double,
    val yearRateSince2018: Double
) : AdditionalInformation() {
    companion object {
        /**
         * Holds the class's simple name as a literal string. Renaming
         * OperatingIncomeDayInformation does not update it, so the two must be kept equal by hand.
         */
        const val TYPE_NAME = "OperatingIncomeDayInformation"
    }
}
