/*
 * One table row: a month label with that month's revenue for this year and each of the four prior
 * years, plus the DiffUtil callback the list adapter uses.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend

import androidx.recyclerview.widget.DiffUtil

data class AnnualTrendDetail(
    val month: String,
    val thisYearsMonthlyRevenue: Double,
    val aYearAgoMonthlyRevenue: Double,
    val twoYearsAgoMonthlyRevenue: Double,
    val threeYearsAgoMonthlyRevenue: Double,
    val fourYearsAgoMonthlyRevenue: Double
) {
    object DiffCallback : DiffUtil.ItemCallback<AnnualTrendDetail>() {
        override fun areItemsTheSame(
            oldItem: AnnualTrendDetail,
            newItem: AnnualTrendDetail
        ): Boolean {
            // Rows are matched by month alone, so two rows with the same month label count as one
            // item.
            return oldItem.month == newItem.month
        }

        override fun areContentsTheSame(
            oldItem: AnnualTrendDetail,
            newItem: AnnualTrendDetail
        ): Boolean {
            return oldItem == newItem
        }
    }
}
