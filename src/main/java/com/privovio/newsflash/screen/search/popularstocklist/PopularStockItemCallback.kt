/*
 * Lets DiffUtil pair PopularStockItem rows by stockId; equals then decides whether a paired row
 * needs rebinding.
 */
package com.privovio.newsflash.screen.search.popularstocklist

import androidx.recyclerview.widget.DiffUtil

class PopularStockItemCallback : DiffUtil.ItemCallback<PopularStockItem>() {

    override fun areItemsTheSame(oldItem: PopularStockItem, newItem: PopularStockItem): Boolean {
        // Any two entries sharing a stockId are treated as the same row.
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(oldItem: PopularStockItem, newItem: PopularStockItem): Boolean {
        return oldItem == newItem
    }
}
