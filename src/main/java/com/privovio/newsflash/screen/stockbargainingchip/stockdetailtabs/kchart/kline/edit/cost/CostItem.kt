package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.cost

import androidx.annotation.ColorInt

/**
 * 成本
 */
data class CostItem(val tag: String, @ColorInt val dataColor: Int, val name: String, val isSelected: Boolean)
