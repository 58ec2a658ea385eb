/*
 * Holds one month's three-, six- and twelve-month average revenue, and tells a list differ that
 * rows with the same date are the same item and that any changed value means a redraw.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

data class RevenueTrendDetail(
    val date: Calendar,
    val threeMonthsAvgRevenue: Double,
    val sixMonthsAvgRevenue: Double,
    val twelvesMonthsAvgRevenue: Double,
) {
    object DiffCallback : DiffUtil.ItemCallback<RevenueTrendDetail>() {
        /**
         * Calendar equality also compares calendar settings, not only the instant.
         */
        override fun areItemsTheSame(
            oldItem: RevenueTrendDetail,
            newItem: RevenueTrendDetail
        ): Boolean = oldItem.date == newItem.date

        override fun areContentsTheSame(
            oldItem: RevenueTrendDetail,
            newItem: RevenueTrendDetail
        ): Boolean = oldItem == newItem

    }
}
