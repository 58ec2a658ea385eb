/*
 * Contract for chart sources: given a stock id and a time range, emit the chart's data sets
 * through an RxJava Observable.
 */
package com.privovio.newsflash.module.charts

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.data.Entry
import io.reactivex.Observable

interface Chart {

    fun getChartData(stockId: String, timeRange: TimeRange): Observable<List<BarLineScatterCandleBubbleDataSet<out Entry>>>

}
