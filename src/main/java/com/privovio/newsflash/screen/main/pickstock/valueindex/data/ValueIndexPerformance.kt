package com.privovio.newsflash.screen.main.pickstock.valueindex.data

import java.util.Calendar

/**
 * 績效
 *
 * @property date 日期
 * @property returnRate 報酬率
 * @property tw0050ReturnRate 台灣50報酬率
 */
data class ValueIndexPerformance(
    val date: Calendar,
    val returnRate: Double,
    val tw0050ReturnRate: Double = Double.NaN,
)
