/*
 * Shows one row per price level in a RecyclerView. Each submitted list is diffed by ListAdapter
 * against the previous one, with rows matched by price and rebound only when the items are not
 * equal. Each bind hands the row's data to GroupPriceViewHolder.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * 分價量列表，一個價位一列
 */
class GroupPriceAdapter : ListAdapter<GroupPriceLayoutData, GroupPriceViewHolder>(ItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupPriceViewHolder {
        return GroupPriceViewHolder(parent)
    }

    override fun onBindViewHolder(holder: GroupPriceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * A price level is one row; any changed figure rebinds it.
     */
    private object ItemCallback : DiffUtil.ItemCallback<GroupPriceLayoutData>() {
        /**
         * Rows are matched by price alone, so each price should appear only once in a list.
         */
        override fun areItemsTheSame(oldItem: GroupPriceLayoutData, newItem: GroupPriceLayoutData): Boolean {
            return oldItem.price == newItem.price
        }

        /**
         * Relies on the item's equals; a matched row that differs is rebound in place rather than
         * moved.
         */
        override fun areContentsTheSame(oldItem: GroupPriceLayoutData, newItem: GroupPriceLayoutData): Boolean {
            return oldItem == newItem
        }
    }
}
