/*
 * A candlestick main chart that redraws its x-axis limit lines whenever new data or a zoom
 * arrives: month or day dividers, plus moving-average markers. Callers push data through
 * sendInvalidateSignal and zoom events through sendOnScaleSignal, and each feeds its own RxJava
 * pipeline that throttles or debounces before touching the chart on the main thread. The data
 * pipeline redraws the lines on every emission that passes the throttle and filter. It refits,
 * zooms and scrolls only when the candle dates differ from the previous emission, then reports the
 * chosen entry to the setOnInvalidateFinish callback. latestDisplayRange and currentHighlightDate
 * carry state into that refit, and dispose stops both pipelines.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.defaultMonthLimitLineColor
import com.privovio.newsflash.module.charts.defaultTextColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.KLineCombinedChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.KCandleEntry
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.publicfeature.extension.taipeiTime
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class KMainCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : KLineCombinedChart(context, attrs, defStyle) {

    companion object {
        private val MA_LABEL by lazy { "▲" }
        /**
         * Divisor of visibleXRange that sets the minimum index gap between time divider lines.
         */
        private val MAX_MONTH_LABEL_COUNT by lazy { 9 }
    }

    /**
     * Receives the x and close of the entry the view was scrolled to after a refit.
     */
    private var onInvalidateFinish: ((x: Float, close: Float) -> Unit)? = null
    /**
     * Width in x units the user last viewed; the scale pipeline keeps it in step with
     * visibleXRange, and the refit uses it for the zoom factor and centring offset.
     */
    private var latestDisplayRange = 60F
    /**
     * On refit the view centres on the first candle dated at or after this; if none is, it uses
     * the last candle.
     */
    private var currentHighlightDate: Calendar = taipeiTime

    private val invalidateProcessor =
        PublishProcessor.create<Pair<MainChartType, CombinedData>>()
    private val scaleProcessor =
        PublishProcessor.create<Unit>()

    private val disposables = CompositeDisposable()

    init {
        // throttleLatest lets at most one pair through per 200 ms and always keeps the newest.
        // Split charts and data without a "chartData" candle set are dropped before any drawing.
        invalidateProcessor
            .subscribeOn(Schedulers.computation())
            .throttleLatest(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { (mainChartType, mainChartCombinedData) ->
                mainChartType != MainChartType.Split && mainChartCombinedData.candleData?.getDataSetByLabel(
                    "chartData",
                    false
                ) != null
            }
            .map { (mainChartType, mainChartCombinedData) ->
                Triple(
                    mainChartType,
                    mainChartCombinedData.lineData?.dataSets,
                    mainChartCombinedData.candleData.getDataSetByLabel(
                        "chartData",
                        false
                    )
                )
            }
            .doOnNext { (mainChartType, lineDataSets, candleDataSet) ->
                xAxis.removeAllLimitLines()
                // This redraw runs for every emission, including those the distinctUntilChanged
                // below discards, so lines follow new data whose dates did not change.
                updateXTimeLines(
                    checkIsKCandleEntryAndGetTimeList(
                        mainChartType = mainChartType,
                        candleDataSet = candleDataSet
                    )
                )
                updateMaLines(lineDataSets, candleDataSet.entryCount)
                invalidate()
            }
            .distinctUntilChanged { (_, _, candleDataSet) ->
                (0 until candleDataSet.entryCount).map {
                    (candleDataSet.getEntryForIndex(it) as KCandleEntry).date
                }
            }
            .filter { (_, _, candleDataSet) -> candleDataSet.entryCount > 0 }
            .map { (mainChartType, lineDataSets, candleDataSet) ->
                fitScreen()
                // Example: 240 candles with a range of 60 gives scale 4, so the chart zooms 4x and
                // about 60 candles show. With 40 candles the scale is below 1 and the fitted view
                // stays.
                val scale = candleDataSet.entryCount / latestDisplayRange
                if (scale > 1) {
                    zoom(scale, 0F, 0F, 0F)
                }

                val lastEntry = candleDataSet.getEntryForIndex(candleDataSet.entryCount - 1)
                val highlightEntry = (0 until candleDataSet.entryCount)
                    .map { candleDataSet.getEntryForIndex(it) as KCandleEntry }
                    .firstOrNull { it.date >= currentHighlightDate }
                    ?: lastEntry as KCandleEntry

                // Puts the left edge half a range before the entry, centring it: entry x 200 with
                // range 60 starts the view at 170.
                moveViewToX(highlightEntry.x - latestDisplayRange / 2)

                // Drawn again because the zoom changed visibleXRange, which sets the divider
                // spacing in updateXTimeLines.
                xAxis.removeAllLimitLines()
                updateXTimeLines(
                    checkIsKCandleEntryAndGetTimeList(
                        mainChartType = mainChartType,
                        candleDataSet = candleDataSet
                    )
                )
                updateMaLines(lineDataSets, candleDataSet.entryCount)
                invalidate()

                highlightEntry
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { entry ->
                onInvalidateFinish?.invoke(entry.x, entry.close)
            }
            .subscribe()
            .addTo(disposables)

        scaleProcessor
            .subscribeOn(Schedulers.computation())
            .doOnNext {
                // Recorded on every scale event before the debounce, so the range stays current
                // even when bursts collapse into one redraw.
                latestDisplayRange = this.visibleXRange
            }
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                xAxis.removeAllLimitLines()
                // The chart type is read from the view's tag, so the tag must hold a MainChartType
                // before sendOnScaleSignal is used.
                updateXTimeLines(
                    checkIsKCandleEntryAndGetTimeList(
                        data?.candleData?.getDataSetByLabel(
                            "chartData",
                            false
                        ),
                        this.tag as MainChartType
                    )
                )
                // The defaults read the line sets and candle count from the chart's current data.
                updateMaLines()
                invalidate()
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Gives one value per candle: the month 1 to 12 for Normal (Calendar.MONTH is zero-based,
     * hence the +1) and the day of month for MinuteK. It returns null for a null set, for any
     * entry that is not a KCandleEntry, or for other chart types.
     */
    private fun checkIsKCandleEntryAndGetTimeList(
        candleDataSet: ICandleDataSet?,
        mainChartType: MainChartType
    ): List<Int>? {
        candleDataSet ?: return null
        val allValues = mutableListOf<Int>()
        for (index in 0 until candleDataSet.entryCount) {
            val kCandleEntry = candleDataSet.getEntryForIndex(index) as? KCandleEntry ?: return null
            val value = when (mainChartType) {
                is MainChartType.Normal -> {
                    kCandleEntry.date.get(Calendar.MONTH) + 1
                }
                is MainChartType.MinuteK -> {
                    kCandleEntry.date.get(Calendar.DAY_OF_MONTH)
                }
                else -> return null
            }
            allValues.add(value)
        }
        return allValues
    }

    /**
     * Walks from the last index back and adds a labelled line where the value differs from the
     * previous index, but only if it lies more than half indices from the last line placed.
     * Example: range 90 gives half 10. With lastIndex 119 and changes at 95 and 88, 95 (24 away)
     * gets a line and 88 (7 from 95) is skipped.
     */
    private fun updateXTimeLines(monthList: List<Int>?) {
        monthList ?: return
        val half = visibleXRange / MAX_MONTH_LABEL_COUNT
        var previousPosition = monthList.lastIndex

        monthList.indices.reversed().forEach { index ->
            val isFirst = index < 1
            val distance = previousPosition - index
            if (isFirst || distance <= half) {
                return@forEach
            }

            // index - 1 is in range because index 0 returned above.
            val isSameMonth = monthList[index] == monthList[index - 1]
            if (isSameMonth) {
                return@forEach
            }

            val monthString = monthList[index].toString()
            val limitLine = LimitLine(index.toFloat(), monthString).apply {
                labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                lineColor = defaultMonthLimitLineColor
                textColor = Color.GRAY
                textSize = 9F
                textStyle = Paint.Style.FILL
            }
            xAxis.addLimitLine(limitLine)
            previousPosition = index
        }
    }

    /**
     * Each line set whose label parses as a number N gets a marker at entryCount - N; label "20"
     * with 120 candles puts it at x 100. Labels that are not numbers are skipped, and nothing is
     * drawn if there are no sets or no candle count.
     */
    private fun updateMaLines(
        lineDataSets: List<ILineDataSet>? = data?.lineData?.dataSets,
        entryCount: Int? = data?.candleData?.getDataSetByLabel("chartData", false)?.entryCount
    ) {
        if (lineDataSets.isNullOrEmpty() || entryCount == null) {
            return
        }
        lineDataSets.forEach { lineDataSet ->
            val text = lineDataSet.label
            val entryIndex = text.toFloatOrNull() ?: return@forEach
            val position = entryCount - entryIndex
            val limitLine = LimitLine(position, MA_LABEL).apply {
                xOffset = -5.5f
                yOffset = 13F
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                // The line itself is hidden so only the triangle label shows, in the data set's
                // colour.
                this.lineColor = Color.TRANSPARENT
                textColor = lineDataSet.color
                textSize = 9F
                textStyle = Paint.Style.FILL
            }
            xAxis.addLimitLine(limitLine)
        }
    }

    override fun initChart() {
        super.initChart()

        axisRight.apply {
            // Equal min and max widths keep the right axis at 44 regardless of label length.
            maxWidth = 44F
            minWidth = 44F
            spaceBottom = 15f
            setDrawAxisLine(false)
            setDrawGridLines(true)
            gridColor = ContextCompat.getColor(context, R.color.color_3c3c3c)
            setDrawLimitLinesBehindData(true)
            textColor = defaultTextColor
            textSize = 12F
        }
    }

    fun setCurrentHighlightDate(date: Calendar) {
        this.currentHighlightDate = date
    }

    fun setOnInvalidateFinish(onInvalidateFinish: ((x: Float, close: Float) -> Unit)) {
        this.onInvalidateFinish = onInvalidateFinish
    }

    /**
     * Needs a combined data holding candle data labelled "chartData" or the pipeline ignores it.
     */
    fun sendInvalidateSignal(mainChartType: MainChartType, mainCombinedData: CombinedData) {
        invalidateProcessor.onNext(Pair(mainChartType, mainCombinedData))
    }

    fun sendOnScaleSignal() {
        scaleProcessor.onNext(Unit)
    }

    /**
     * Ends both subscriptions; signals sent afterwards have no effect.
     */
    fun dispose() {
        disposables.dispose()
    }
}
