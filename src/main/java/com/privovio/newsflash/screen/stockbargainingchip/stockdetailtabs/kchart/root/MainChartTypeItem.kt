/*
 * Pairs one main chart type with the name shown for it and whether it is the selected row.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType

data class MainChartTypeItem(
        val chartType: MainChartType,
        val typeName: String,
        val isSelected: Boolean
)
