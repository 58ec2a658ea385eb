/*
 * Builds a placeholder sub-chart for the unknown type: a flat line at zero with one point per date
 * from dateSource, and a highlight legend that always reads "-".
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import io.reactivex.Flowable

class UndefinedKSubChart(val dateSource: DateSource) : ISubChart<SubChartType.Unknown> {
    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Unknown,
    ): Flowable<CombinedData> {
        return dateSource.getDatesDistinctByDay().map {
            // Only the number of dates matters here: the date at position i becomes point (i, 0),
            // so three dates give x values 0, 1 and 2.
            val lineEntries = it.mapIndexed { index, _ -> Entry(index.toFloat(), 0f) }
            val lineData = lineEntries.toLineDataForHighlight()
            CombinedData().setChartCombinedData(lineData)
        }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder = SpannableStringBuilder("-")
}
