package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.UndefinedKMainChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import org.koin.core.definition.Definition

/**
 * 功能：主圖，未知狀況
 */
internal val UndefinedKMainChartDefinition: Definition<IMainKChart<MainChartType.Unknown>> = {
    UndefinedKMainChart()
}
