/*
 * Turns lists of KCandleDatum and Float values into MPAndroidChart candle, bar and moving-average
 * line data sets, and styles chart axes. Data points use their list index as x, so every layer of
 * a CombinedChart shares one index axis. Date lists indexed the same way decide where month and
 * year limit lines go on the x axis, and the label count is taken from the spacing between those
 * lines. Other helpers add, replace and shallow-copy data sets inside CombinedData, move floating
 * price and date TextViews to a highlighted point, and read colors lazily from the application
 * context. Axis helpers that get past their guards clear existing limit lines first, so each call
 * replaces earlier results.
 */
package com.privovio.newsflash.module.charts

import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.isNotValid
import com.privovio.newsflash.module.TimeUtils
import com.privovio.newsflash.module.charts.components.KBarDataSet
import com.privovio.newsflash.module.charts.data.KCandleDatum
import com.privovio.newsflash.module.charts.formatter.MonthXAxisValueFormatter
import com.privovio.newsflash.module.charts.formatter.YearXAxisValueFormatter
import com.privovio.newsflash.module.charts.uidatamodel.KMaLineUiDatum
import com.privovio.newsflash.module.findGcd
import com.privovio.newsflash.screen.NewsFlashApplication
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleDataSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import java.util.Calendar
import java.util.Date

/**
 * Each color below is read once, on first access, from NewsFlashApplication.instance and then
 * reused from the lazy holder.
 */
val defaultTextColor by lazy { NewsFlashApplication.instance.getColor(R.color.white) }
val defaultIncreasingColor by lazy { NewsFlashApplication.instance.getColor(R.color.rise_red) }
val defaultDecreasingColor by lazy { NewsFlashApplication.instance.getColor(R.color.down_green) }
val defaultNeutralColor by lazy { NewsFlashApplication.instance.getColor(R.color.matain_grey) }
val netValueColor by lazy { NewsFlashApplication.instance.getColor(R.color.cyan) }
val indicatorColor by lazy { NewsFlashApplication.instance.getColor(R.color.warrier_indicator_red) }

val defaultHighLightColor by lazy { ContextCompat.getColor(NewsFlashApplication.instance, R.color.k_chart_highlight_color) }

val defaultLineColor by lazy { ContextCompat.getColor(NewsFlashApplication.instance, R.color.k_chart_line_color) }

/**
 * The order is increasing, decreasing, neutral, and toBarDataWithRelativeColor passes the list
 * unchanged to KBarDataSet.colors.
 */
val defaultBarColor by lazy {
    listOf(
        defaultIncreasingColor,
        defaultDecreasingColor,
        defaultNeutralColor
    )
}

val defaultMonthLimitLineColor by lazy {
    NewsFlashApplication.instance.getColor(R.color.k_chart_month_limit_line_color)
}

val defaultMonthLimitLineTextColor by lazy {
    NewsFlashApplication.instance.getColor(R.color.k_chart_month_limit_line_text_color)
}

val dayTradeVolumeBarColor by lazy {
    listOf(
        NewsFlashApplication.instance.getColor(R.color.rise_red),
        NewsFlashApplication.instance.getColor(R.color.matain_grey)
    )
}

val securityLendingSoldBalanceBarColor by lazy {
    listOf(
        NewsFlashApplication.instance.getColor(R.color.cyan)
    )
}

/**
 * Builds a 0.3-wide grey limit line at value 0 with a small label at the top right. The colors
 * come from this file's top-level getColor, which uses the application context.
 */
fun getZeroLimitLine(label: String = "0"): LimitLine {
    return LimitLine(0f, label).apply {
        xOffset = -28f
        yOffset = -4f
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        lineColor = getColor(R.color.color_3c3c3c)
        lineWidth = 0.3f
        textColor = getColor(R.color.color_999999)
        textSize = 8f
        textStyle = Paint.Style.FILL
    }
}

/**
 * Same styling as getZeroLimitLine, but placed at yValue and labelled with text the caller has
 * already formatted.
 */
fun getYValueLimitLine(yValue: Float, formatValue: String): LimitLine {
    return LimitLine(yValue, formatValue).apply {
        xOffset = -28f
        yOffset = -4f
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        lineColor = getColor(R.color.color_3c3c3c)
        lineWidth = 0.3f
        textColor = getColor(R.color.color_999999)
        textSize = 8f
        textStyle = Paint.Style.FILL
    }
}

fun <T : KCandleDatum> List<T>.toCandleData(
    label: String = "",
    axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.RIGHT,
    increasingColor: Int = defaultIncreasingColor,
    increasingPaintStyle: Paint.Style = Paint.Style.FILL,
    decreasingColor: Int = defaultDecreasingColor,
    decreasingPaintStyle: Paint.Style = Paint.Style.FILL,
    neutralColor: Int = defaultNeutralColor,
    shadowWidth: Float = 0.7f,
    shadowColorSameAsCandle: Boolean = true,
    valueTextSize: Float = 9f,
    isDrawHorizontalHighlightIndicator: Boolean = true,
    isDrawVerticalHighlightIndicator: Boolean = true,
    highlightLineWidth: Float = 0.5f,
    highLightColor: Int = defaultHighLightColor,
    isHighlightEnabled: Boolean = true
): CandleData? {
    // An empty list yields null rather than an empty CandleData, so callers must handle a missing
    // candle layer.
    return if (this.isEmpty()) null else {
        // Each datum becomes one candle at x = its list index, so gaps between dates are not shown
        // and other layers must use the same index scheme to line up. CandleEntry takes high, low,
        // open and close in that order.
        CandleDataSet(mapIndexed { index, kCandleDatum ->
            CandleEntry(
                index.toFloat(),
                kCandleDatum.highestPrice,
                kCandleDatum.lowestPrice,
                kCandleDatum.openPrice,
                kCandleDatum.closingPrice
            )
        }, label).apply {
            this.axisDependency = axisDependency
            this.increasingColor = increasingColor
            this.increasingPaintStyle = increasingPaintStyle
            this.decreasingColor = decreasingColor
            this.decreasingPaintStyle = decreasingPaintStyle
            this.neutralColor = neutralColor
            this.shadowWidth = shadowWidth
            this.shadowColorSameAsCandle = shadowColorSameAsCandle
            this.valueTextSize = valueTextSize
            this.setDrawHorizontalHighlightIndicator(isDrawHorizontalHighlightIndicator)
            this.setDrawVerticalHighlightIndicator(isDrawVerticalHighlightIndicator)
            this.highlightLineWidth = highlightLineWidth
            this.highLightColor = highLightColor
            this.isHighlightEnabled = isHighlightEnabled
        }.let { CandleData(it) }
    }
}

fun List<Float>.toMaLineDataSets(
    kMaLineUiData: List<KMaLineUiDatum> = KMaLineUiDatum.defaultKMaLineUiData
): List<ILineDataSet> {
    // Builds one line per KMaLineUiDatum, labelled with labelPrefix followed by value; for
    // example, a prefix "MA" and value 5 give "MA5". Unlike getMaLineDataSet, data with isShow
    // false are still included here.
    return if (this.isEmpty()) listOf() else kMaLineUiData.mapNotNull { kMaLineUiDatum ->
        LineDataSet(
            toMaLineEntries(
                maValue = kMaLineUiDatum.value
            ),
            "${kMaLineUiDatum.labelPrefix}${kMaLineUiDatum.value}"
        ).apply {
            this.axisDependency = kMaLineUiDatum.axisDependency
            this.color = kMaLineUiDatum.color
            this.setDrawValues(kMaLineUiDatum.isDrawValues)
            this.setDrawCircles(kMaLineUiDatum.isDrawCircles)
            this.setDrawHorizontalHighlightIndicator(kMaLineUiDatum.isDrawHorizontalHighlightIndicator)
            this.setDrawVerticalHighlightIndicator(kMaLineUiDatum.isDrawVerticalHighlightIndicator)
            this.highlightLineWidth = kMaLineUiDatum.highlightLineWidth
            this.highLightColor = kMaLineUiDatum.highLightColor
            this.isHighlightEnabled = kMaLineUiDatum.isHighlightEnabled
        }
    }
}

/**
 * Shifts x by maValue - 1 so each average sits on the last index of its window: 10 prices with
 * maValue 5 give 6 averages at x 4 through 9. Returns null instead of an empty list when there are
 * too few prices.
 */
private fun List<Float>.toMaLineEntries(
    maValue: Int
): List<Entry>? {
    return toMaData(maValue = maValue).takeIf { it.isNotEmpty() }?.mapIndexed { index, f ->
        Entry(index.toFloat() + (maValue - 1), f)
    }
}

// Moving average over each run of maValue consecutive values
private fun List<Float>.toMaData(maValue: Int): List<Float> {
    // At least maValue + 1 values are required; with exactly maValue values no average is
    // produced.
    if (maValue >= size) return emptyList()

    return mutableListOf<Float>().apply {
        // Each window's mean is computed from scratch: [1, 2, 3, 4] with maValue 2 gives [1.5,
        // 2.5, 3.5]. Summing as Double before converting back to Float keeps the mean from picking
        // up Float rounding at each step.
        for (index in (maValue - 1) until this@toMaData.size) {
            val startIndex = index - (maValue - 1)
            (startIndex..index).map { i -> this@toMaData[i].toDouble() }
                .average()
                .toFloat()
                .let {
                    add(it)
                }
        }
    }
}

fun List<Float>.toBarDataWithRelativeColor(
    label: String = "",
    colorPreference: List<Double>? = null,
    axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.RIGHT,
    colors: List<Int> = defaultBarColor,
    isDrawValues: Boolean = false,
    highLightColor: Int = defaultHighLightColor,
    isHighlightEnabled: Boolean = true
): BarData? {
    // Returns null for an empty list. Bars sit at x = index. When colorPreference is given, it is
    // converted to Float and handed to KBarDataSet.setColorReference before the color list is set.
    return if (this.isEmpty()) null else {
        KBarDataSet(mapIndexed { index, it -> BarEntry(index.toFloat(), it) }, label).apply {
            colorPreference?.let {
                setColorReference(it.map { it.toFloat() })
            }
            this.axisDependency = axisDependency
            this.colors = colors
            this.setDrawValues(isDrawValues)
            this.highLightColor = highLightColor
            this.isHighlightEnabled = isHighlightEnabled
        }.let { BarData(it) }
    }
}


fun CombinedChart.setXAxisMonthLimitLines(
    totalDates: List<String>?,/*yyyyMMdd*/
    gap: Int,/*2->(0,2,4) 3->(0,3,6)*/
    yOffset: Float = 1.5f
) {
    // Characters 4 and 5 of each yyyyMMdd string are taken as the month. A gap of 0 returns early
    // because gap is used as a modulus below.
    if (totalDates.isNullOrEmpty()) return
    if (gap == 0) return
    totalDates.map {
        it.substring(4..5)
    }.apply monthList@{
        xAxis.removeAllLimitLines()
        var lastDate = ""
        forEachIndexed { index, date ->
            if (date.isNotBlank()&&index%gap==0) {//第一筆一定要設
                // Only sampled indices (multiples of gap) are compared, and lastDate is updated
                // only there. A month change between samples is therefore picked up at the next
                // sampled index. Example with gap 2 and months 01,01,02,02,02,03: lines go at
                // index 0 (01) and index 2 (02). Index 4 repeats 02, and index 5 is not sampled.
                // Blank dates are skipped and leave lastDate unchanged.
                if (lastDate != date) {
                    xAxis.addLimitLine(LimitLine(index.toFloat(), date).apply {
                        xOffset = 0f
                        this.yOffset = yOffset
                        // The line at the last index puts its label on the left, so the text does
                        // not run past the chart's right edge.
                        labelPosition = if (index == this@monthList.size - 1) {
                            LimitLine.LimitLabelPosition.LEFT_BOTTOM
                        } else {
                            LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                        }
                        lineColor = defaultMonthLimitLineColor
                        lineWidth = 0.3f
                        textColor = defaultMonthLimitLineTextColor
                        textSize = 9f
                        textStyle = Paint.Style.FILL
                    })
                }
                lastDate = date
            }
        }
    }
}

fun CombinedChart.setXAxisMonthLimitLinesByCalendar(
    totalDates: List<Calendar>?,
    gap: Int,
    yOffset: Float = 1.5f
) {
    // Formats each Calendar with TimeUtils.DTNO_DATE_FORMAT and lets getFormatDatesByCalendar
    // choose which indices get a month label. A line is drawn only where the label is non-empty.
    if (totalDates.isNullOrEmpty()) return
    val formatDates = totalDates.map { calendar ->
        TimeUtils.DTNO_DATE_FORMAT.format(Date(calendar.timeInMillis))
    }.getFormatDatesByCalendar(gap = gap)

    xAxis.removeAllLimitLines()
    formatDates.forEachIndexed { index, label ->
        if (label != "") {
            xAxis.addLimitLine(LimitLine(index.toFloat(), label).apply {
                xOffset = 0f
                this.yOffset = yOffset
                labelPosition = if (index == formatDates.size - 1) {
                    LimitLine.LimitLabelPosition.LEFT_BOTTOM
                } else {
                    LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                }
                lineColor = defaultMonthLimitLineColor
                lineWidth = 0.3f
                textColor = defaultMonthLimitLineTextColor
                textSize = 9f
                textStyle = Paint.Style.FILL
            })
        }
    }
}

/**
 * Uses the same line positions as setXAxisMonthLimitLinesByCalendar, but the lines carry an empty
 * label and no text styling.
 */
fun CombinedChart.setXAxisMonthLimitLinesEmptyLabel(
    totalDates: List<Calendar>?,
    gap: Int,
    yOffset: Float = 1.5f
) {
    if (totalDates.isNullOrEmpty()) return
    val formatDates = totalDates.map { calendar ->
        TimeUtils.DTNO_DATE_FORMAT.format(Date(calendar.timeInMillis))
    }.getFormatDatesByCalendar(gap = gap)

    xAxis.removeAllLimitLines()
    formatDates.forEachIndexed { index, label ->
        if (label != "") {
            xAxis.addLimitLine(LimitLine(index.toFloat(), "").apply {
                xOffset = 0f
                this.yOffset = yOffset
                lineColor = defaultMonthLimitLineColor
                lineWidth = 0.3f
            })
        }
    }
}

/**
 * Returns one string per input date: the month text where a label belongs, otherwise empty. Index
 * 0 always gets its month. After that, month changes are counted and only every gap-th change is
 * labelled. Months 01,01,02,03,03,04 with gap 2 give 01,"","",03,"","". The list must be non-empty
 * and gap non-zero, since index 0 is read directly and gap is used as a modulus.
 */
private fun List<String>.getFormatDatesByCalendar(gap: Int): List<String> {
    return mutableListOf<String>().apply {
        var month = this@getFormatDatesByCalendar[0].substring(4..5)
        add(month)
        var count = 0
        for (index in 1..this@getFormatDatesByCalendar.lastIndex) {
            if (this@getFormatDatesByCalendar[index].substring(4..5) != this@getFormatDatesByCalendar[index - 1].substring(
                    4..5
                )
            ) {
                count++
                if (count % gap == 0) {
                    month = this@getFormatDatesByCalendar[index].substring(4..5)
                    add(month)
                    // continue skips the empty-string add below, so each index adds exactly one
                    // string and the output stays as long as the input.
                    continue
                }
            }
            add("")
        }
    }
}

/**
 * Scans the entries in order and returns the first one whose x, truncated to Int, equals x.
 * Returns null for a null data set or when nothing matches. The cost grows linearly with the entry
 * count.
 */
fun <T : Entry> IBarLineScatterCandleBubbleDataSet<T>?.getEntryByIndex(x: Int): T? {
    return if (this == null) null else {
        (0 until this.entryCount).forEach {
            if (getEntryForIndex(it).x.toInt() == x) return@getEntryByIndex getEntryForIndex(it)
        }
        null
    }
}

/**
 * Maps each bar's sign to a color: positive to rise_red, negative to down_green, zero to
 * matain_grey, with one color per entry in the same order.
 */
fun getBarEntriesColors(
    entries: List<BarEntry>
): List<Int> {
    return entries.map {
        ContextCompat.getColor(
            NewsFlashApplication.instance, when {
                it.y > 0 -> {
                    R.color.rise_red
                }
                it.y < 0 -> {
                    R.color.down_green
                }
                else -> {
                    R.color.matain_grey
                }
            }
        )
    }
}

fun CombinedChart.highlightXByLabel(
    highlightedX: Float,
    label: String,
    ignoreCase: Boolean = false,
    callListener: Boolean = false
) {
    // Looks up the data set by label across all layers of the combined data; nothing happens when
    // no set matches.
    data?.getDataSetByLabel(label, ignoreCase)?.let { dataSet ->
        var dateIndex = -1
        var dataIndex = -1

        when (dataSet) {
            is LineDataSet -> {
                dateIndex = lineData?.getIndexOfDataSet(dataSet) ?: 0
                dataIndex = data.getDataIndex(lineData)
            }
            is BarDataSet -> {
                dateIndex = barData?.getIndexOfDataSet(dataSet) ?: 0
                dataIndex = data.getDataIndex(barData)
            }
            is CandleDataSet -> {
                dateIndex = candleData?.getIndexOfDataSet(dataSet) ?: 0
                dataIndex = data.getDataIndex(candleData)
            }
        }

        if (dataIndex != -1) {
            // y is NaN, so the highlight selects by x only. callListener decides whether the
            // chart's value-selected listener is notified.
            Highlight(highlightedX, Float.NaN, dateIndex).also { it.dataIndex = dataIndex }
                .also {
                    this.highlightValue(it, callListener)
                }
        }

    }
}

/**
 * These touch helpers return null when the chart is null or no entry lies under the touch point.
 */
fun CombinedChart?.getXByTouchPoint(me: MotionEvent): Float? {
    return this?.getEntryByTouchPoint(me.x, me.y)?.x
}

fun CombinedChart?.getYByTouchPoint(me: MotionEvent): Float? {
    return this?.getEntryByTouchPoint(me.x, me.y)?.y
}

fun BarChart?.getXByTouchPoint(me: MotionEvent): Float? {
    return this?.getEntryByTouchPoint(me.x, me.y)?.x
}

// Moves the price label to the pixel height of highlightingY; hides it outside the visible y range
fun updatePriceLabelPosition(
    chart: BarLineChartBase<*>,
    highlightingY: Float,
    priceTextView: TextView,
    dY: Float = 0f,
    condition: Boolean = true
) {
    // Leaves the label where it is when highlightingY.isNotValid() is true or condition is false.
    if (highlightingY.isNotValid() || !condition) return
    chart.getPixelForValues(
        Float.NaN,
        highlightingY,
        YAxis.AxisDependency.RIGHT
    ).let {
        // A 0.1 margin on each side keeps a value lying exactly on the axis bounds visible despite
        // float rounding. The label's y is still updated while it is hidden.
        val visible =
            ((chart.axisRight.axisMinimum - 0.1f)..(chart.yChartMax + 0.1f)).contains(
                highlightingY
            ) && condition
        priceTextView.visibility = if (visible) View.VISIBLE else View.GONE
        // Centers the view on the pixel: measuredHeight / 2 uses integer division, and a positive
        // dY moves the label further up.
        priceTextView.y = (it.y - priceTextView.measuredHeight / 2).toFloat() - dY
    }
}

// Centers the date label on highlightingX, kept inside the chart's horizontal bounds
fun updateDateLabelPosition(
    chart: BarLineChartBase<*>,
    highlightingX: Float,
    dateLabelTextView: TextView
) {
    // The LEFT axis is used only to convert x. The y argument is NaN because only the pixel x is
    // read.
    chart.getPixelForValues(
        highlightingX,
        Float.NaN,
        YAxis.AxisDependency.LEFT
    ).let {
        // The text width plus the start and end padding form the label box that must stay between
        // chart.x and chart.x + chart.width.
        dateLabelTextView.paint.measureText(dateLabelTextView.text.toString())?.let { measureText ->
            val visible = ((chart.lowestVisibleX - 0.1f)..(chart.highestVisibleX + 0.1f))
                .contains(highlightingX)
            dateLabelTextView.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                // Example with chart.x 0, width 300, text width 60 and paddings 4: pixel x 290
                // overflows (290 + 30 + 4 > 300), so x becomes 300 - 68 = 232. Pixel x 10
                // underflows, so x becomes 0. Pixel x 150 gives 150 - 30 - 4 = 116.
                dateLabelTextView.x = when {
                    it.x + measureText / 2 + dateLabelTextView.paddingEnd > chart.x + chart.width -> {
                        chart.x + chart.width - (measureText + dateLabelTextView.paddingStart + dateLabelTextView.paddingEnd)
                    }
                    it.x - measureText / 2 - dateLabelTextView.paddingStart < chart.x -> {
                        chart.x
                    }
                    else -> {
                        (it.x - measureText / 2 - dateLabelTextView.paddingStart).toFloat()
                    }
                }
            }
        }
    }
}


/**
 * Adds an unlabelled limit line, 1 wide, in the given color at x; the month and year helpers below
 * use it for their boundary lines.
 */
fun XAxis.addLimitLine(
    x: Float,
    color: Int
) {
    addLimitLine(getLimitLine(x, color))
}

private fun getLimitLine(
    limit: Float,
    color: Int
) = LimitLine(limit).apply {
    lineWidth = 1F
    lineColor = color
}

/**
 * Walks indexDateMap in its iteration order, so the caller must supply entries in index order.
 * Keeps the keys whose month differs from the previous non-null calendar. A null calendar resets
 * the comparison, so the next dated index counts as a first index and is kept only when
 * drawFirstIndex is true. Example with drawFirstIndex false: {0: Jan, 1: Feb, 2: null, 3: Feb}
 * gives {1: Feb}.
 */
fun getMonthLimitLineMap(
    indexDateMap: Map<Float, Calendar?>,
    drawFirstIndex: Boolean,
): Map<Float, Calendar?> {
    val result: MutableMap<Float, Calendar?> = mutableMapOf()
    var previousMonthCalendar: Calendar? = null
    for ((date, calendar) in indexDateMap) {
        if (calendar == null){
            previousMonthCalendar = calendar
            continue
        }

        if (previousMonthCalendar == null) {
            // limit line from 0
            if (drawFirstIndex) {
                result[date] = calendar
            }
        } else {
            if (TimeUtils.isNotSameMonth(previousMonthCalendar, calendar)) {
                result[date] = calendar
            }
        }
        previousMonthCalendar = calendar
    }
    return result
}

fun XAxis.addMonthLimitLineAndLabel(
    data: CombinedData?,
    dataSetLabel: DataSetLabel<out Entry, *>,
    limitLineColor: Int,
) {
    // Returns early for null or empty data without touching existing limit lines, unlike the
    // overload below, which clears them first. The first month in the data never gets a line from
    // this overload.
    if (data == null) return
    if (data.entryCount == 0) return
    val indexDateMap = dataSetLabel.getIndexDateMap(data)
    addMonthLimitLineAndLabel(data = data, indexDateMap = indexDateMap, limitLineColor = limitLineColor, drawFirstIndex = false)
}

fun XAxis.addMonthLimitLineAndLabel(
    data: CombinedData?,
    indexDateMap: Map<Float, Calendar?>,
    limitLineColor: Int,
    drawFirstIndex: Boolean,
) {
    // Clearing happens before the guards, so null or empty data leaves the axis with no limit
    // lines.
    removeAllLimitLines()
    if (data == null) return
    if (data.entryCount == 0) return
    val monthLimitLineMap = getMonthLimitLineMap(indexDateMap = indexDateMap, drawFirstIndex = drawFirstIndex)

    monthLimitLineMap.forEach { (index: Float, _: Calendar?) ->
        addLimitLine(index, limitLineColor)
    }

    //bar data
    val hasBarData = (data.barData?.dataSetCount ?: 0) != 0
    // With bar data the axis is widened by half a unit on each side, so the first and last bars,
    // centred on whole x values, are not cut in half.
    if (hasBarData) {
        axisMaximum = data.xMax + 0.5F
        axisMinimum = data.xMin - 0.5F
    }

    // 取得 最大公因數 可以找到最適合的 label count
    mutableListOf(0, this.mAxisRange.toInt()) // 至少要有兩個值讓 findGcd 做運算
        .apply { addAll(monthLimitLineMap.map { if (hasBarData) (it.key + 0.5F).times((1 / 0.5F)).toInt() else it.key.toInt()  }) }
        .distinct()
        .sorted()
        .let { sortedDateIndex ->
            if (sortedDateIndex.size > 1) {
                // The gaps between 0, the axis range and every line index are reduced by findGcd
                // to a label spacing. Example without bar data: range 60 and lines at 20 and 40
                // give gaps 20, 20, 20; if findGcd returns 20, labelCount becomes 60 / 20 = 3.
                // With bar data each key is shifted by 0.5 and doubled so it stays a whole number,
                // so 19.5 becomes 40.
                sortedDateIndex.windowed(2).map { (previousIndex, index) -> index - previousIndex }
                    .let { findGcd(it) }
                    .let { labelCount ->
                        this.labelCount = (this.mAxisRange.div(labelCount)).toInt()
                        // labelCount and the formatter stay unchanged when the list collapses to
                        // one value, for example a zero axis range with no lines. toMap gives the
                        // formatter its own copy of the line map.
                        valueFormatter = MonthXAxisValueFormatter(monthLimitLineMap.toMap())
                    }
            }
        }
}

/**
 * Walks the map the same way as getMonthLimitLineMap, but keeps indices where the year changes
 * from the previous non-null calendar; a null calendar restarts the comparison.
 */
fun getYearLimitLineMap(
    indexDateMap: Map<Float, Calendar?>,
    drawFirstIndex: Boolean,
): Map<Float, Calendar?> {
    val result: MutableMap<Float, Calendar?> = mutableMapOf()
    var previousYearCalendar: Calendar? = null
    for ((date, calendar) in indexDateMap) {
        if (calendar == null) {
            previousYearCalendar = calendar
            continue
        }

        if (previousYearCalendar == null) {
            // limit line from 0
            if (drawFirstIndex) {
                result[date] = calendar
            }
        } else {
            if (TimeUtils.isNotSameYear(previousYearCalendar, calendar)) {
                result[date] = calendar
            }
        }
        previousYearCalendar = calendar
    }
    return result
}

fun XAxis.addYearLimitLineAndLabel(
    data: CombinedData?,
    yearLimitLineMap: Map<Float, Calendar?>,
    limitLineColor: Int,
) {
    // Follows the same steps as the month version, except that axisMaximum, not the axis range, is
    // the upper value fed to the divisor search, while labelCount still divides mAxisRange.
    removeAllLimitLines()
    if (data == null) return
    if (data.entryCount == 0) return

    yearLimitLineMap.forEach { (index: Float, _: Calendar?) ->
        addLimitLine(index, limitLineColor)
    }

    //bar data
    val hasBarData = (data.barData?.dataSetCount ?: 0) != 0
    if (hasBarData) {
        axisMaximum = data.xMax + 0.5F
        axisMinimum = data.xMin - 0.5F
    }

    // 取得 最大公因數 可以找到最適合的 label count
    mutableListOf(0, axisMaximum.toInt()) // 至少要有兩個值讓 findGcd 做運算
        .apply { addAll(yearLimitLineMap.map { if (hasBarData) (it.key + 0.5F).times((1 / 0.5F)).toInt() else it.key.toInt() }) }
        .distinct()
        .sorted()
        .let { sortedDateIndex ->
            if (sortedDateIndex.size > 1) {
                sortedDateIndex.windowed(2).map { (previousIndex, index) -> index - previousIndex }
                    .let { findGcd(it) }
                    .let { labelCount ->
                        this.labelCount = (mAxisRange.div(labelCount)).toInt()
                        // Labels come from YearXAxisValueFormatter over a copy of the year map.
                        valueFormatter = YearXAxisValueFormatter(yearLimitLineMap.toMap())
                    }
            }
        }
}

fun XAxis.addYearLimitLineAndLabel(
    data: CombinedData?,
    dataSetLabel: DataSetLabel<out Entry, *>,
    limitLineColor: Int,
    drawFirstIndex: Boolean = false,
    takeInterval: Int = 1, //每几个数字拿一个出来
) {
    // Null data gives an empty map; the call below then clears the axis lines and returns.
    val yearLimitLineMap = data?.let {
        dataSetLabel.getIndexDateMap(it)
            .let { indexDateMap ->
                getYearLimitLineMap(indexDateMap = indexDateMap, drawFirstIndex = drawFirstIndex)
                    .let { yearLimitLineMap ->
                        if (takeInterval != 1) {
                            // Keeps every takeInterval-th year line in ascending index order,
                            // starting with the first: keys 10, 30, 50, 70 with takeInterval 2
                            // keep 10 and 50. takeInterval must not be 0, as it is used as a
                            // modulus.
                            val indexes = yearLimitLineMap.map { it.key }
                                .sorted()
                                .filterIndexed { index, _ -> index % takeInterval == 0 }
                            yearLimitLineMap.filterKeys { indexes.any { index -> index == it } }
                        } else {
                            yearLimitLineMap
                        }
                    }
            }
    } ?: emptyMap()
    addYearLimitLineAndLabel(data, yearLimitLineMap, limitLineColor)
}

fun CombinedData.addOrReplaceDataSet(
    dataSet: BarLineScatterCandleBubbleDataSet<out Entry>,
    notifyDataChanged: Boolean = false
) {
    this.apply {
        // Creates the matching layer when CombinedData lacks it. Then it removes any set with
        // exactly the same label (case-sensitive) and adds the new one, so two calls with one
        // label leave a single set. Types outside the five handled here throw
        // IllegalArgumentException.
        when (dataSet) {
            is LineDataSet -> {
                if (lineData == null) setData(LineData())
                lineData.getDataSetByLabel(dataSet.label, false)
                    ?.let { lineData.removeDataSet(it) }
                lineData.addDataSet(dataSet)
            }
            is BarDataSet -> {
                if (barData == null) setData(BarData())

                barData.getDataSetByLabel(dataSet.label, false)
                    ?.let { barData.removeDataSet(it) }
                barData.addDataSet(dataSet)
            }
            is BubbleDataSet -> {
                if (bubbleData == null) setData(BubbleData())
                bubbleData.getDataSetByLabel(dataSet.label, false)
                    ?.let { bubbleData.removeDataSet(it) }
                bubbleData.addDataSet(dataSet)
            }
            is CandleDataSet -> {
                if (candleData == null) setData(CandleData())

                candleData.getDataSetByLabel(dataSet.label, false)
                    ?.let { candleData.removeDataSet(it) }
                candleData.addDataSet(dataSet)
            }
            is ScatterDataSet -> {
                if (scatterData == null) setData(ScatterData())
                scatterData.getDataSetByLabel(dataSet.label, false)
                    ?.let { scatterData.removeDataSet(it) }
                scatterData.addDataSet(dataSet)
            }
            else -> {
                throw IllegalArgumentException("Unknown DataSet Type")
            }
        }
    }

    // Passing true makes the combined data recalculate its state after the change; with false,
    // that step is left to the caller.
    if (notifyDataChanged) this.notifyDataChanged()
}

/**
 * Every layer starts present and empty, so lineData, barData and the other layer getters return
 * non-null containers.
 */
fun createEmptyCombinedData() = CombinedData().apply {
    setData(BarData())
    setData(LineData())
    setData(ScatterData())
    setData(CandleData())
    setData(BubbleData())
}

fun CombinedData.setChartCombinedData(
    lineData: LineData? = null,
    barData: BarData? = null,
    candleData: CandleData? = null,
    bubbleData: BubbleData? = null,
    scatterData: ScatterData? = null
): CombinedData = apply {
    lineData?.let { setData(it) }
    barData?.let { setData(it) }
    candleData?.let { setData(it) }
    bubbleData?.let { setData(it) }
    scatterData?.let { setData(it) }
}

/**
 * Builds a new CombinedData whose layers are new containers holding the same data set objects, so
 * a change to entries in a set shows up in both. Layers missing from the source become empty
 * containers.
 */
fun CombinedData.copy(): CombinedData {
    val refData = this
    val copyCombinedData = CombinedData().apply {
        setData(refData.lineData.copy() ?: LineData())

        setData(refData.barData.copy() ?: BarData())

        setData(refData.bubbleData.copy() ?: BubbleData())

        setData(refData.candleData.copy() ?: CandleData())

        setData(refData.scatterData.copy() ?: ScatterData())
    }
    return copyCombinedData
}

/**
 * Returns a new container of the same layer type with the source's data sets added by reference.
 * Null stays null, and other data types throw IllegalArgumentException. The reified T allows the
 * final cast back to the caller's type.
 */
inline fun <reified T : BarLineScatterCandleBubbleData<out IBarLineScatterCandleBubbleDataSet<out Entry>>> T?.copy(): T? {
    return this?.let { refData ->
        when (refData) {
            is LineData -> {
                LineData().apply {
                    refData.dataSets.forEach { addDataSet(it) }
                }
            }
            is BarData -> {
                BarData().apply {
                    refData.dataSets.forEach { addDataSet(it) }
                }
            }
            is BubbleData -> {
                BubbleData().apply {
                    refData.dataSets.forEach { addDataSet(it) }
                }
            }
            is CandleData -> {
                CandleData().apply {
                    refData.dataSets.forEach { addDataSet(it) }
                }
            }
            is ScatterData -> {
                ScatterData().apply {
                    refData.dataSets.forEach { addDataSet(it) }
                }
            }
            else -> throw IllegalArgumentException("Unknown Data Type")
        }
    } as T?
}

/**
 * Resolves a color resource through the application context, so callers need no Activity or View
 * context.
 */
fun getColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(NewsFlashApplication.instance, colorId)
}

// Replaces the library's static job pools through reflection
fun fixChartMemoryLeaks() {
    // Each job class gets a new pool of capacity 2, seeded with a job whose references are null,
    // written into its static pool field. Any reflection failure, such as a missing field, is
    // printed and swallowed, so the caller carries on with the pools unchanged.
    try {
        MoveViewJob::class.java.getDeclaredField("pool")
            .apply { isAccessible = true }
            .apply {
                ObjectPool.create(2, MoveViewJob(null, 0f, 0f, null, null))
                    .let { set(null, it) }
            }

        ZoomJob::class.java.getDeclaredField("pool")
            .apply { isAccessible = true }
            .apply {
                ObjectPool.create(2, ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null))
                    .let { set(null, it) }
            }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    }
}

/**
 * Treats null, zero entries and entries whose y values are all exactly 0 as empty, so a series
 * made only of zeros counts as empty.
 */
fun <T : Entry> IBarLineScatterCandleBubbleDataSet<T>?.isEntriesEmpty(): Boolean {
    return if (this == null || this.entryCount == 0) {
        true
    } else {
        (0 until this.entryCount).all { index ->
            this.getEntryForIndex(index).y == 0f
        }
    }
}

/**
 * Counts entries only; unlike isEntriesEmpty, a set of zero-valued entries is not empty here.
 */
fun <T : Entry> BaseDataSet<T>.isEmpty(): Boolean {
    return this.entryCount == 0
}

/**
 * 從 預設KMaLineUiDatum列表，取得對應 XXDay 顯示的要求
 */
fun getMaLineDataSet(
    closingPrices: List<Float>,
    datum: List<KMaLineUiDatum>
): List<ILineDataSet> {
    if (closingPrices.isEmpty()) return emptyList()
    // Data with isShow false are dropped. Labels are the bare value, so 20 gives "20", without the
    // labelPrefix that toMaLineDataSets adds.
    return datum.mapNotNull { kMaLineUiDatum: KMaLineUiDatum ->
        if(!kMaLineUiDatum.isShow){
            null
        } else {
            LineDataSet(
                closingPrices.toMaLineEntries(
                    maValue = kMaLineUiDatum.value
                ),
                "${kMaLineUiDatum.value}"
            ).apply {
                this.axisDependency = kMaLineUiDatum.axisDependency
                this.color = kMaLineUiDatum.color
                this.setDrawValues(kMaLineUiDatum.isDrawValues)
                this.setDrawCircles(kMaLineUiDatum.isDrawCircles)
                this.setDrawHorizontalHighlightIndicator(
                    kMaLineUiDatum.isDrawHorizontalHighlightIndicator)
                this.setDrawVerticalHighlightIndicator(
                    kMaLineUiDatum.isDrawVerticalHighlightIndicator)
                this.highlightLineWidth = kMaLineUiDatum.highlightLineWidth
                this.highLightColor = kMaLineUiDatum.highLightColor
                this.isHighlightEnabled = kMaLineUiDatum.isHighlightEnabled
            }
        }
    }
}
