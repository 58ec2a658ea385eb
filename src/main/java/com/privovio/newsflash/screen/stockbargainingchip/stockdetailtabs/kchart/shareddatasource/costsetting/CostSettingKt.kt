/*
 * Gives a main chart type its cost-line options: day or week charts get the five predefined
 * entries, unselected, and any other type gets an empty list.
 */
@file:JvmName("CostSettingKt")

package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType

fun MainChartType.getDefaultCostSetting(): List<CostSetting> {
  if (this.isDay || this.isWeek) return CostSetting.getDefaultCostSetting()
  else return listOf()
}
