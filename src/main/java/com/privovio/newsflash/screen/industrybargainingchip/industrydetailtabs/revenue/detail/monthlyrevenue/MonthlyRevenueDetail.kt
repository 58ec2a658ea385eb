/*
 * Holds one month's revenue figures as a list row. Its DiffCallback tells RecyclerView to match
 * rows by date and to count them as unchanged only when every field is equal.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

data class MonthlyRevenueDetail(
    val date: Calendar,
    val monthlyRevenue: Double,
    val mom: Double,
    val yoy: Double,
    val totalYoy: Double
) {
    object DiffCallback: DiffUtil.ItemCallback<MonthlyRevenueDetail>() {
        override fun areItemsTheSame(
            oldItem: MonthlyRevenueDetail,
            newItem: MonthlyRevenueDetail
        ): Boolean {
            // Calendar equality also compares time zone and calendar settings, so two rows for the
            // same month can still count as different items.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(
            oldItem: MonthlyRevenueDetail,
            newItem: MonthlyRevenueDetail
        ): Boolean {
            // The generated data-class equals compares all five fields, so any changed figure
            // makes the row rebind.
            return oldItem == newItem
        }
    }
}
