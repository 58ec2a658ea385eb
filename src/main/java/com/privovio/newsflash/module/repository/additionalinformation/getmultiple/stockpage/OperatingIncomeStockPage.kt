package com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 個股頁營收: one month (date as yyyyMM) of a stock's revenue.
 */
data class OperatingIncomeStockPage(
    val date: Int,
    val monthClosePrice: Double?,
    val monthlyRevenueMOM: Double?,
    val remark: String,
    val commKey: String,
    val commName: String,
    val revenueHitsNMonthHigh: Int?,
    val revenueHitsRecordHigh: Int?,
    val monthlyRevenueOf100MillionYuan: Double?,
    val accumulatedRevenueOf100MillionYuan: Double?,
    val monthlyRevenueYOY: Double?,
    val accumulatedYOY: Double?
) : AdditionalInformation() {
    companion object {
        /**
         * The key path whose value is the stock id.
         */
        val KEY_NAME_PATH = listOf("Key")
    }
}
