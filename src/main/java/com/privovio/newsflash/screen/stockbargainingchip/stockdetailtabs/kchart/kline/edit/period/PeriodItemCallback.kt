/*
 * Lets DiffUtil pair period rows by tag and rebind a paired row when equals differs.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period

import androidx.recyclerview.widget.DiffUtil

/**
 * 週期列比較：tag 相同即同一列
 */
class PeriodItemCallback : DiffUtil.ItemCallback<PeriodItem>() {

    override fun areItemsTheSame(oldItem: PeriodItem, newItem: PeriodItem): Boolean {
        return oldItem.tag == newItem.tag
    }

    /**
     * DiffUtil calls this only for pairs whose tags already matched.
     */
    override fun areContentsTheSame(oldItem: PeriodItem, newItem: PeriodItem): Boolean {
        return oldItem == newItem
    }
}
