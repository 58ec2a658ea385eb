/*
 * Shows RevenueTrendDetail rows in a RecyclerView. ListAdapter diffs each submitted list on a
 * background thread using the row's DiffCallback, and it creates holders from the item layout. It
 * then passes the row at each position to its holder, which fills in the views.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.newsflash.R
import com.privovio.tools_android.extension.inflate

class RevenueTrendDetailAdapter :
    ListAdapter<RevenueTrendDetail, RevenueTrendDetailViewHolder>(RevenueTrendDetail.DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RevenueTrendDetailViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = parent.inflate(R.layout.item_revenue_trend_detail, attachToRoot = false)
        return RevenueTrendDetailViewHolder(itemView = view)
    }

    override fun onBindViewHolder(holder: RevenueTrendDetailViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        val newsItem: RevenueTrendDetail = getItem(position)
        holder.bindTo(newsItem)
    }

}
