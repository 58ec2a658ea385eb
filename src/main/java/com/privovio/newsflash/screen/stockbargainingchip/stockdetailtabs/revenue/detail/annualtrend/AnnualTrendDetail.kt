/*
 * Describes one row of monthly revenue for this year and four earlier years, plus the rules a list
 * differ uses to match old and new rows.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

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
            // Rows match by month text alone, while the data-class equality below compares all six
            // fields, so a changed revenue rebinds that same row.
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
