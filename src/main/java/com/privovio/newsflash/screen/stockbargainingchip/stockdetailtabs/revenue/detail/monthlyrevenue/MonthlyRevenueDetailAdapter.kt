/*
 * Shows MonthlyRevenueDetail rows in a RecyclerView. The list is handed to ListAdapter, which
 * diffs it on a background thread using DiffCallback. Each row's view is inflated here and filled
 * by the view holder's bindTo.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

/**
 * 詳細 - 月營收 Adapter.
 */
class MonthlyRevenueDetailAdapter :
    ListAdapter<MonthlyRevenueDetail, MonthlyRevenueDetailViewHolder>(MonthlyRevenueDetail.DiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MonthlyRevenueDetailViewHolder {
        // Each new holder gets its own inflated row layout and binds to it once, in its
        // constructor.
        return parent.inflate(R.layout.item_monthly_revenue_detail, false).let(::MonthlyRevenueDetailViewHolder)
    }

    override fun onBindViewHolder(holder: MonthlyRevenueDetailViewHolder, position: Int) {
        // getItem reads from the list last diffed and committed by ListAdapter.
        val item = getItem(position)
        holder.bindTo(item)
    }
}
