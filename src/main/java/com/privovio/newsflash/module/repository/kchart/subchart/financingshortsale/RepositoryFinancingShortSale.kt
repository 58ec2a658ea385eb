package com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale

import java.util.Calendar

/**
 * 融資融券資料
 * @param date 日期
 * @param financingBalance 融資餘額
 * @param financingDiff 融資增減
 * @param shortSaleBalance 融券餘額
 * @param shortSaleDiff 融券增減
 */
data class RepositoryFinancingShortSale(
    val date: Calendar,
    val financingBalance: Long?,
    val financingDiff: Long?,
    val shortSaleBalance: Long?,
    val shortSaleDiff: Long?
)
