/*
 * Matches items by tag, but contents always compare unequal, so each kept item is rebound on every
 * submitted list.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost

import androidx.recyclerview.widget.DiffUtil

class CostItemCallback : DiffUtil.ItemCallback<CostItem>() {
    override fun areItemsTheSame(oldItem: CostItem, newItem: CostItem): Boolean {
        return oldItem.tag == newItem.tag
    }

    override fun areContentsTheSame(oldItem: CostItem, newItem: CostItem): Boolean {
        return false
    }
}
