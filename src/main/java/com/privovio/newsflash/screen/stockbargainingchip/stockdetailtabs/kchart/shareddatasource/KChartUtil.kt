/*
 * Turns kline data into MPAndroidChart data objects for the K-chart screens. It builds a candle
 * set from KCandleDatum, a volume bar set, and an invisible line set whose only visible part is
 * the highlight crosshair. All sets use the right Y axis and hide value labels. The Calendar
 * helpers reduce times to whole-day or whole-minute counts so dates can be compared.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource

import android.graphics.Color
import android.graphics.Paint
import com.privovio.newsflash.module.charts.defaultBarColor
import com.privovio.newsflash.module.charts.defaultDecreasingColor
import com.privovio.newsflash.module.charts.defaultHighLightColor
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.defaultNeutralColor
import com.privovio.newsflash.module.charts.data.KCandleDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.KCandleEntry
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MainKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MinuteKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.KLineBarDataSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar

const val DATA_COUNT_720 = 720
const val DATA_COUNT_300 = 300
const val DATA_COUNT_120 = 120

const val CHART_DATA_LABEL = "chartData"

/**
 * @return 轉換成兩個日期的差值
 */
fun Calendar.toDayValue(): Int {
    set(Calendar.MILLISECOND, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.HOUR_OF_DAY, 0)
    // The receiver is changed in place to midnight. Epoch milliseconds divided by 86,400,000 then
    // give a day count, so subtracting two results gives a day difference; e.g. 19000 and 19003
    // are 3 days apart.
    return (timeInMillis / (1000L * 60 * 60 * 24)).toInt()
}

/**
 * @return 兩個日期是否為同一天; neither date is changed.
 */
fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
        get(Calendar.MONTH) == other.get(Calendar.MONTH) &&
        get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH)

/**
 * @return 轉換成兩個時間的差值
 */
fun Calendar.toMinuteValue(): Long {
    set(Calendar.MILLISECOND, 0)
    set(Calendar.SECOND, 0)
    // The receiver loses its seconds and milliseconds in place, so 10:15:42 and 10:15:05 give the
    // same minute count.
    return timeInMillis / (1000L * 60)
}

/**
 * Changes and returns the same set, so calls can be chained. Highlighting is off, so these lines
 * never show the crosshair.
 */
fun LineDataSet.applyColor(color: Int): LineDataSet {
    this.axisDependency = YAxis.AxisDependency.RIGHT
    this.setDrawValues(false)
    this.setDrawCircles(false)
    this.color = color
    this.isHighlightEnabled = false
    return this
}

/**
 * 只有十字線的 LineDataSet
 */
fun List<Entry>.toLineDataSetForHighlight(): LineDataSet {
    // The line is drawn transparent, so only its white vertical highlight line appears when an
    // entry is selected. The horizontal indicator is off.
    return LineDataSet(this, CHART_DATA_LABEL).apply {
        axisDependency = YAxis.AxisDependency.RIGHT
        setDrawValues(false)
        setDrawCircles(false)
        color = Color.TRANSPARENT
        highlightLineWidth = 0.5f
        setHighLightColor(Color.WHITE)
        setDrawHorizontalHighlightIndicator(false)
        isHighlightEnabled = true
    }
}

fun List<Entry>.toLineDataForHighlight(): LineData {
    return this.toLineDataSetForHighlight().let {
        LineData(it)
    }
}

/**
 * 成交量的 BarDataSet
 */
fun List<BarEntry>.toBarData(): BarData {
    // The label is empty and the colors come from defaultBarColor. Highlighting is disabled, so
    // the highlight color has no effect.
    val barDataSet = KLineBarDataSet(this, "")
    barDataSet.apply {
        axisDependency = YAxis.AxisDependency.RIGHT
        setDrawValues(false)
        colors = defaultBarColor
        setHighLightColor(Color.WHITE)
        isHighlightEnabled = false
    }
    return BarData(barDataSet)
}

/**
 * K線圖的 CandleDataSet
 */
fun List<KCandleDatum>.toCandleData(): CandleData? {
    // An empty list yields null instead of an empty CandleData.
    if (this.isEmpty()) {
        return null
    }
    // Each entry's x is its list index, not its time, so candles are evenly spaced with no gaps
    // for missing days; e.g. the third datum sits at x = 2.0.
    val chartEntry: List<CandleEntry> = this.mapIndexed { index, kLineStockProperty ->
        when (kLineStockProperty) {
            is MainKDatum -> {
                // Truncates the datum's own Calendar to midnight in place, so the source data
                // changes too.
                kLineStockProperty.date.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            }
            is MinuteKDatum -> {
                // Minute data keeps its hour and minute; only seconds and milliseconds are
                // cleared, in place.
                kLineStockProperty.date.apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            }
            else -> {
                // This is a non-local return: a single datum of any other KCandleDatum subtype
                // makes the whole function return null.
                return null
            }
        }.let { date ->
            KCandleEntry(
                index.toFloat(),
                date,
                kLineStockProperty.highestPrice,
                kLineStockProperty.lowestPrice,
                kLineStockProperty.openPrice,
                kLineStockProperty.closingPrice,
                kLineStockProperty
            )
        }
    }
    // Wicks take the candle's color, and candles whose open equals their close use neutralColor.
    return CandleDataSet(chartEntry, CHART_DATA_LABEL).apply {
        axisDependency = YAxis.AxisDependency.RIGHT
        increasingColor = defaultIncreasingColor
        increasingPaintStyle = Paint.Style.FILL
        decreasingColor = defaultDecreasingColor
        decreasingPaintStyle = Paint.Style.FILL
        neutralColor = defaultNeutralColor
        shadowWidth = 0.7f
        shadowColorSameAsCandle = true
        highlightLineWidth = 0.5f
        setHighLightColor(defaultHighLightColor)
        isHighlightEnabled = true
    }.let {
        CandleData(it)
    }
}
