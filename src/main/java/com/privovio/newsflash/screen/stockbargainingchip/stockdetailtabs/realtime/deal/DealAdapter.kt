/*
 * Shows Deal items in a RecyclerView through ListAdapter, which diffs each submitted list with
 * ItemCallback before rows are bound.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class DealAdapter : ListAdapter<Deal, DealViewHolder>(ItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        return DealViewHolder(parent)
    }

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        getItem(position).let(holder::bind)
    }

    private class ItemCallback : DiffUtil.ItemCallback<Deal>() {

        override fun areItemsTheSame(oldItem: Deal, newItem: Deal): Boolean {
            // Identity rests on totalVolume alone, so deals with equal total volume count as the
            // same row and are rebound only when another field differs.
            return oldItem.totalVolume == newItem.totalVolume
        }

        override fun areContentsTheSame(oldItem: Deal, newItem: Deal): Boolean {
            return oldItem == newItem
        }

    }

}
