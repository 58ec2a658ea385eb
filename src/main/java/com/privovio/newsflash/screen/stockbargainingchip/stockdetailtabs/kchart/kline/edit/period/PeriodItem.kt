/*
 * Data for one period row: tag, name and selection state.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.edit.period

data class PeriodItem(
    val tag: String,
    val name: String,
    val isSelected: Boolean,
)
