/*
 * Lets DiffUtil pair SearchResultItem rows by stockId, so a stock present in both old and new
 * lists stays one row; equals decides rebinding.
 */
package com.privovio.newsflash.screen.search.searchresultlist

import androidx.recyclerview.widget.DiffUtil

class SearchResultItemCallback : DiffUtil.ItemCallback<SearchResultItem>() {

    override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean {
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean {
        return oldItem == newItem
    }
}
