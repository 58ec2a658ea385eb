/*
 * Holds one month's revenue year-over-year figure with its period date and announcement date;
 * monthlyRevenue receives the repository's monthlyRevenueYoy value.
 */
package com.privovio.newsflash.module.usecase.revenueyoy

import java.util.Calendar

class UseCaseRevenueYoy(
    /**
     * 日期
     */
    val date: Calendar,
    /**
     *月營收年增率
     */
    val monthlyRevenue: Double,
    /**
     * 公告日期
     */
    val announcementDate: Calendar,
)
