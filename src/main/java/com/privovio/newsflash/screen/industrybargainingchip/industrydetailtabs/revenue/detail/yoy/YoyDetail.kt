/*
 * One month's revenue row with its month-over-month, year-over-year and cumulative change figures.
 * The nested callback lets a list adapter match rows by month and rebind only rows whose values
 * changed.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

data class YoyDetail(
    /**
     * 月份
     */
    val date: Calendar,

    /**
     * 當月營收
     */
    val monthlyRevenue: Double,

    /**
     * 與上個月相比較
     */
    val mom: Double,

    /**
     * 與上一年相比較
     */
    val yoy: Double,

    /**
     * 總累計
     */
    val totalYoy: Double
) {
    object DiffCallback : DiffUtil.ItemCallback<YoyDetail>() {
        override fun areItemsTheSame(
            oldItem: YoyDetail,
            newItem: YoyDetail
        ): Boolean {
            // Calendar equality compares the exact time and calendar settings, not just year and
            // month, so two calendars for the same month at different times count as different
            // rows.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(
            oldItem: YoyDetail,
            newItem: YoyDetail
        ): Boolean {
            // Data class equality compares all five fields, so any changed figure triggers a
            // rebind.
            return oldItem == newItem
        }
    }
}
