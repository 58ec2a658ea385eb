/*
 * Contract for a stock sub-chart that streams chart data for a stock and parameter, and builds
 * legend text for a highlighted index.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder

import com.github.mikephil.charting.data.CombinedData

import io.reactivex.Flowable

interface ISubChart<T : SubChartType> {

    fun getCombinedData(stockId: String, param: T): Flowable<CombinedData>

    fun getHighlightLegend(index: Int): SpannableStringBuilder
}
