/*
 * Builds the daily volume sub-chart. Historical K data and the chart's day list are combined, and
 * each emission switches to the live instant K stream, so every live tick rebuilds a line dataset
 * and a bar dataset over the current day axis. The bars computed last are kept in a field, so the
 * long-press legend reads the same values that were drawn. The legend has data only after
 * getCombinedData has emitted.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.module.charts.defaultBarColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.VolumeDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * KLine 成交量圖(日)
 *
 * @property kDataUseCase K線資料
 * @property instantKSource 即時K線
 * @property dateSource 日期資料
 */
class DayVolumeChart(
    private val kDataUseCase: DayKDataUseCase,
    private val instantKSource: InstantKSource,
    private val dateSource: DateSource,
) : ISubChart<SubChartType.Volume.Day> {

    /**
     * Bars from the latest emission, in ascending x order because they are built in day-axis
     * order; getHighlightLegend binary-searches them by x. Empty until the first emission.
     */
    private var volumeEntries = listOf<BarEntry>()

    /**
     * 繪製成交量圖
     *
     * @param stockId 股票代號
     * @param param 繪圖相關資訊
     * @return Flowable<CombinedData>
     */
    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Volume.Day
    ): Flowable<CombinedData> {
        // combineLatest re-emits whenever either the K data or the day list emits, and both
        // sources are subscribed on the io scheduler.
        return Flowable.combineLatest(
            kDataUseCase.getData(stockId, param.dataCount, param.kDataType)
                .toFlowable()
                .subscribeOn(Schedulers.io()),
            dateSource
                .getDatesDistinctByDay()
                .subscribeOn(Schedulers.io()),
            BiFunction { kData: List<UseCaseKDatum>, dates: List<Calendar> ->
                val volumeData = kData.map {
                    VolumeDatum(
                        date = it.date,
                        volume = it.totalVolume,
                        priceChange = it.priceChange.toFloatOrZero()
                    )
                }
                Pair(volumeData, dates)
            }
        ).switchMap {

            // switchMap drops the previous instant K subscription whenever a new K/date pair
            // arrives, so live ticks are merged with the newest history only.
            val (kLineData, dates) = it

            /**
             * 取得[即時K線]
             */
            instantKSource.getInstantK()
                .subscribeOn(Schedulers.io())
                .map {
                    val datum = VolumeDatum(
                        date = it.date,
                        volume = it.totalVolume,
                        priceChange = it.priceChange.toFloat()
                    )
                    // distinctBy keeps the first item for each day, and the live datum is appended
                    // last, so a historical record for the same day wins over it. The sort
                    // afterwards is what the binary searches below depend on.
                    val distinctData = kLineData
                        .plus(datum)
                        // 排除同一天的資料
                        .distinctBy { datum -> datum.date.toDayValue() }
                        // 先按照日期由舊到新排序一次
                        .sortedBy { datum -> datum.date }

                    // 成交量趨勢線
                    val volumeDatums = dates.mapIndexed { index, calendar ->
                        val searchDate = calendar.toDayValue()
                        // binarySearchBy returns a non-negative index only when a record exists
                        // for that day, and its result is only defined because distinctData is
                        // sorted by date.
                        val searchIndex = distinctData.binarySearchBy(searchDate) { datum ->
                            datum.date.toDayValue()
                        }

                        // The line has one point per axis day, for example days [d0,d1,d2] with
                        // volume 100 on d0, no record on d1 and a null volume on d2 give
                        // (0,100),(1,0),(2,0).
                        if (searchIndex >= 0) {
                            val volume = distinctData[searchIndex].volume
                            volume?.run { Entry(index.toFloat(), this.toFloat()) }
                                ?: Entry(index.toFloat(), 0.0f)
                        } else Entry(index.toFloat(), 0.0f)
                    }
                    val lineData = volumeDatums.toLineDataForHighlight()

                    // 成交量Bar
                    volumeEntries = dates.mapIndexedNotNull { index, calendar ->
                        val searchDate = calendar.toDayValue()
                        val searchIndex = distinctData.binarySearchBy(searchDate) { datum ->
                            datum.date.toDayValue()
                        }
                        // Unlike the line, a bar is made only for a day whose record has a
                        // non-null volume, so the example above yields the single bar (0,100). x
                        // stays the axis index, which leaves gaps where days are missing.
                        if (searchIndex >= 0) {
                            distinctData[searchIndex].volume?.run {
                                BarEntry(index.toFloat(), this.toFloat())
                            }
                        } else null
                    }

                    val barDataSet = KLineBarDataSet(volumeEntries, "").apply {
                        setColorReference(distinctData.map { datum -> datum.priceChange })
                        axisDependency = YAxis.AxisDependency.RIGHT
                        colors = defaultBarColor
                        setDrawValues(false)
                        highLightColor = Color.WHITE
                        isHighlightEnabled = false
                    }
                    // Each live tick produces a complete new CombinedData rather than an
                    // incremental update.
                    CombinedData().setChartCombinedData(
                        lineData = lineData,
                        barData = BarData(barDataSet)
                    )
                }
        }
    }

    /**
     * 長按十字線時右上方顯示的資訊
     *
     * @param index 位置
     * @return 顯示資訊
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Finds the bar whose x equals the highlighted index. Days without a bar, or a call before
        // any emission, show "-", and the volume is truncated to an integer.
        val value = volumeEntries
            .binarySearchBy(key = index) { entry -> entry.x.toInt() }
            .takeIf { searchIndex -> searchIndex >= 0 }
            ?.run { volumeEntries[this].y.toInt().toString() }
            ?: "-"

        return SpannableStringBuilder("$value (張)")
    }
}
