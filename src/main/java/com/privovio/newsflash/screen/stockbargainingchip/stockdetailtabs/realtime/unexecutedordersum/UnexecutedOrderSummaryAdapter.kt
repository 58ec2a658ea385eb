/*
 * Shows the totals of bid and ask orders as rows built by UnexecutedOrderSummaryViewHolder.
 * ListAdapter diffs every submitted list against the previous one.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedordersum

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * 五檔委買委賣總量，一列橫跨整個格狀排版
 */
class UnexecutedOrderSummaryAdapter :
    ListAdapter<UnexecutedOrderSummary, UnexecutedOrderSummaryViewHolder>(ItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnexecutedOrderSummaryViewHolder {
        return UnexecutedOrderSummaryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: UnexecutedOrderSummaryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * There is only ever the one summary row.
     */
    private object ItemCallback : DiffUtil.ItemCallback<UnexecutedOrderSummary>() {
        /**
         * Any two summaries count as the same item, so a new summary updates the existing row
         * instead of removing it and inserting another.
         */
        override fun areItemsTheSame(oldItem: UnexecutedOrderSummary, newItem: UnexecutedOrderSummary) = true

        /**
         * An equal summary skips the rebind.
         */
        override fun areContentsTheSame(oldItem: UnexecutedOrderSummary, newItem: UnexecutedOrderSummary): Boolean {
            return oldItem == newItem
        }
    }
}
