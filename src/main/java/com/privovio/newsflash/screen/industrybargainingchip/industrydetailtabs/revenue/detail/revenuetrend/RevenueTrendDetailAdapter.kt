/*
 * Shows RevenueTrendDetail rows in a RecyclerView, and ListAdapter diffs each submitted list with
 * DiffCallback off the main thread, so only rows that were added, removed or changed get rebound.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class RevenueTrendDetailAdapter :
    ListAdapter<RevenueTrendDetail, RevenueTrendDetailViewHolder>(RevenueTrendDetail.DiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RevenueTrendDetailViewHolder = RevenueTrendDetailViewHolder(
        parent.inflate(R.layout.item_revenue_trend_detail, false)
    )

    override fun onBindViewHolder(holder: RevenueTrendDetailViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList.
        holder.bindTo(getItem(position))
    }
}
