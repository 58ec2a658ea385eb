/*
 * Holds one row of the monthly revenue detail list: a month plus its revenue and three change
 * figures. The nested DiffCallback tells the list's diffing which rows are the same month and
 * whether their values changed.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

/**
 * 詳細 - 月營收 recycler item
 */
data class MonthlyRevenueDetail(
    val date: Calendar,
    val monthlyRevenue: Double,
    val mom: Double,
    val yoy: Double,
    val totalYoy: Double,
) {
    object DiffCallback : DiffUtil.ItemCallback<MonthlyRevenueDetail>() {
        override fun areItemsTheSame(
            oldItem: MonthlyRevenueDetail,
            newItem: MonthlyRevenueDetail,
        ): Boolean {
            // Rows are matched by month alone. Calendar equality also compares settings such as
            // time zone, so the same instant in another zone counts as a different row.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(
            oldItem: MonthlyRevenueDetail,
            newItem: MonthlyRevenueDetail,
        ): Boolean {
            // Data class equality compares all five fields, so any changed value rebinds the row.
            return oldItem == newItem
        }
    }
}
