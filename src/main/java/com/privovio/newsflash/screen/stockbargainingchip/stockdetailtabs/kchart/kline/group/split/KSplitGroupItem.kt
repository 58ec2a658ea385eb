/*
 * Describes one selectable period chip: its tag, its display name, whether it is selected, and its
 * firebaseEvent string.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.group.split

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.SplitChartPeriodEnum

data class KSplitGroupItem(
    val tag: String,
    val name: String,
    val isSelected: Boolean,
    val firebaseEvent: String
) {
    companion object {
        /**
         * Makes one item per SplitChartPeriodEnum value, in declaration order. Only the first item
         * starts selected.
         */
        val DEFAULT = SplitChartPeriodEnum.values().mapIndexed { index, period ->
            KSplitGroupItem(period.tag, period.typeName, index == 0, period.firebaseEvent)
        }
    }
}
