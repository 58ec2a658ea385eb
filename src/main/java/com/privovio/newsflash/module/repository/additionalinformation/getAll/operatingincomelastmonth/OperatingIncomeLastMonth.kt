package com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 上月營收資訊: one row per stock. The numbers that the ranking parses stay text as received; the
 * indexes and counts are null when missing.
 */
data class OperatingIncomeLastMonth(
    val commKey: String,
    val commName: String,
    val innovativeHigh: Int?,
    val n_MonthHigh: Int?,
    val monthYOY: String,
    val totalYOY: String,
    val month_12YOY: String,
    val month_3YOY: String,
    val MOMChange: String,
    val monthIncome: String,
    val totalIncome: String,
    val month_12Income: String,
    val month_3Income: String,
    val incomeGrowthIndex: Int?,
    val YOYGrowthIndex: Int?,
    val totalYOYGrowthIndex: Int?,
    val industry: String,
    val lastYearMonthMergeIncome: Double,
    val lastYearTotalMergeIncome: Double
) : AdditionalInformation()
