/*
 * Holds one row of revenue figures keyed by a Calendar date, plus the DiffUtil rules used to match
 * and compare rows.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

data class YoyDetail(
    val date: Calendar,
    val monthlyRevenue: Double,
    val mom: Double,
    val yoy: Double,
    val totalYoy: Double
) {
    object DiffCallback : DiffUtil.ItemCallback<YoyDetail>() {
        override fun areItemsTheSame(oldItem: YoyDetail, newItem: YoyDetail): Boolean {
            // Rows with equal dates count as the same item, even if their figures differ.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(oldItem: YoyDetail, newItem: YoyDetail): Boolean {
            // Data-class equality covers all five fields, so any changed figure rebinds the row.
            return oldItem == newItem
        }
    }
}
