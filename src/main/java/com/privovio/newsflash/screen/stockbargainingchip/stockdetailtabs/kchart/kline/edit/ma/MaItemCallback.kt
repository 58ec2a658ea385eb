/*
 * Diff rules for the MA list: rows match by tag, and their contents never compare equal.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma

import androidx.recyclerview.widget.DiffUtil

class MaItemCallback : DiffUtil.ItemCallback<MaItem>() {
    override fun areItemsTheSame(oldItem: MaItem, newItem: MaItem): Boolean {
        // Rows that share a tag are treated as the same row.
        return oldItem.tag == newItem.tag
    }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: MaItem, newItem: MaItem): Boolean {
        // 內容一律視為已變更，讓每個項目都重新繫結
        return false
    }
}
