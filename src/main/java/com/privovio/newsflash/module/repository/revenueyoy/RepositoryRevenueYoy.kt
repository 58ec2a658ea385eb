/*
 * Typed form of one monthly revenue year-over-year row, with dates as Calendar and growth as
 * Double.
 */
package com.privovio.newsflash.module.repository.revenueyoy

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class RepositoryRevenueYoy(
    /** 年月 */
    val date: Calendar,
    /** 單月合併營收年成長(%) */
    val monthlyRevenueYoy: Double,
    /** 公告日 */
    val announcementDate: Calendar,
)
