/*
 * Builds the SubChartType1Source for the kChart scope from the prefs, main chart type source and
 * group source resolved there.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType1Source
import org.koin.core.definition.Definition

/**
 * Both sources are scoped singletons, so this source shares them with every other kChart consumer.
 */
internal val SubChartType1SourceDefinition: Definition<SubChartType1Source> = {
    SubChartType1Source(
        newsFlashPrefs = get(),
        mainChartTypeSource = get(),
        groupSource=get()
    )
}
