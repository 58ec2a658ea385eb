/*
 * Lets DiffUtil pair split price-volume period rows by tag and rebind a paired row whenever equals
 * finds a difference.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split

import androidx.recyclerview.widget.DiffUtil

/**
 * 分價量週期比較：tag 相同即同一個週期
 */
class KSplitGroupItemCallback : DiffUtil.ItemCallback<KSplitGroupItem>() {

    override fun areItemsTheSame(oldItem: KSplitGroupItem, newItem: KSplitGroupItem): Boolean {
        return oldItem.tag == newItem.tag
    }

    /**
     * Runs only after tags matched.
     */
    override fun areContentsTheSame(oldItem: KSplitGroupItem, newItem: KSplitGroupItem): Boolean {
        return oldItem == newItem
    }
}
