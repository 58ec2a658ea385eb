/*
 * Lets DiffUtil pair RecommendToolsItem rows by name, so a tool whose name changes is treated as a
 * removal plus an insertion; equals decides rebinding.
 */
package com.privovio.newsflash.screen.main.other.recommendtools

import androidx.recyclerview.widget.DiffUtil

class RecommendToolsItemCallback : DiffUtil.ItemCallback<RecommendToolsItem>() {

    override fun areItemsTheSame(oldItem: RecommendToolsItem, newItem: RecommendToolsItem): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: RecommendToolsItem, newItem: RecommendToolsItem): Boolean {
        return oldItem == newItem
    }
}
