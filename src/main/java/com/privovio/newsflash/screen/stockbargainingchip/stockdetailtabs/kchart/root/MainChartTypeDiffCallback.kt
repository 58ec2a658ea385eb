/*
 * Lets DiffUtil pair main chart type rows by chartType rather than by tag, then compare paired
 * items with equals to decide a rebind.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import androidx.recyclerview.widget.DiffUtil

/**
 * 主圖類型比較：圖表類型相同即同一列
 */
class MainChartTypeDiffCallback : DiffUtil.ItemCallback<MainChartTypeItem>() {

    override fun areItemsTheSame(oldItem: MainChartTypeItem, newItem: MainChartTypeItem): Boolean {
        return oldItem.chartType == newItem.chartType
    }

    /**
     * Called only for rows with equal chartType.
     */
    override fun areContentsTheSame(oldItem: MainChartTypeItem, newItem: MainChartTypeItem): Boolean {
        return oldItem == newItem
    }
}
