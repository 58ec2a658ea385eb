/*
 * Inflates item_monthly_revenue_detail rows and hands each list entry to its holder's bindTo.
 * ListAdapter runs MonthlyRevenueDetail.DiffCallback on each submitted list to work out which rows
 * to insert, remove or rebind.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class MonthlyRevenueDetailAdapter : ListAdapter<MonthlyRevenueDetail, MonthlyRevenueDetailViewHolder>(MonthlyRevenueDetail.DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthlyRevenueDetailViewHolder {
        // attachToRoot stays false because RecyclerView attaches the row view itself.
        val view = parent.inflate(R.layout.item_monthly_revenue_detail, attachToRoot = false)
        return MonthlyRevenueDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: MonthlyRevenueDetailViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }
}
