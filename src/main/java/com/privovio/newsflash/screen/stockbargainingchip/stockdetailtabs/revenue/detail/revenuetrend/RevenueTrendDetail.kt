/*
 * Holds one row of three-, six- and twelve-month average revenue for a date, and tells the list
 * differ how to match rows and compare their contents.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

data class RevenueTrendDetail(
    val date: Calendar,
    val threeMonthsAvgRevenue: Double,
    val sixMonthsAvgRevenue: Double,
    val twelvesMonthsAvgRevenue: Double,
) {
    object DiffCallback : DiffUtil.ItemCallback<RevenueTrendDetail>() {
        override fun areItemsTheSame(
            oldItem: RevenueTrendDetail,
            newItem: RevenueTrendDetail
        ): Boolean {
            // Rows count as the same item when their Calendar dates are equal, so entries sharing
            // a date are treated as one item by the diff.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(
            oldItem: RevenueTrendDetail,
            newItem: RevenueTrendDetail
        ): Boolean {
            // Data class equality checks all four fields, so a change in any average causes a
            // rebind.
            return oldItem == newItem
        }
    }
}
