package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost.CostItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.ma.MaItem
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period.PeriodItem

/**
 * 編輯 k 線所有狀態
 */
data class EditKLineViewState(
    val periodItems: List<PeriodItem> = emptyList(),
    val branchPeriodItems: List<PeriodItem> = emptyList(),
    val maItems: List<MaItem> = emptyList(),
    val costItems: List<CostItem> = emptyList()
)
