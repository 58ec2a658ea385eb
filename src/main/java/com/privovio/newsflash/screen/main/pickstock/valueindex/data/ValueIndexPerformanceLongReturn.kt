/*
 * Builds a two-line chart that compares each record's returnRate with its tw0050ReturnRate, plus
 * yearly marker lines and the values for a selected point, from a list of ValueIndexPerformance
 * records. A record's list index is its x value throughout, so the two lines, the year markers and
 * getPricingData(index) stay aligned even when some values are skipped. Besides the list, only the
 * Context is held, for colour resources.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex.data

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getNstCalendar
import com.privovio.newsflash.extension.getYear
import com.privovio.newsflash.extension.isNotValid
import com.privovio.newsflash.extension.toyyyy
import com.privovio.newsflash.module.charts.components.RelativeColorLineDataSet
import com.privovio.newsflash.module.charts.createEmptyCombinedData
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformancePricing
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

/**
 * 長期報酬
 *
 * @property performances 績效資料
 * @property context
 */
class ValueIndexPerformanceLongReturn(
    private val performances: List<ValueIndexPerformance>,
    private val context: Context
) : ValueIndexPerformanceBase {

    override fun getChartData(): CombinedData {
        // Each series drops records whose own rate fails isNotValid(), independently of the other,
        // so one line can have a gap where the other does not; x stays the list index either way.
        val datas = performances.mapIndexedNotNull { index, item ->
            item.returnRate.takeIf {
                !it.isNotValid()
            }
                ?.let {
                    Entry(index.toFloat(), it.toFloat())
                }
        }
        val tw0050Datas = performances.mapIndexedNotNull { index, item ->
            item.tw0050ReturnRate.takeIf {
                !it.isNotValid()
            }
                ?.let {
                    Entry(index.toFloat(), it.toFloat())
                }
        }
        // The main series uses R.color.news_flash for greater, less and equal values alike and,
        // unlike the comparison series below, keeps highlighting enabled.
        val dataSet = RelativeColorLineDataSet(datas, "").apply {
            greaterColor = context.getCompatColor(R.color.news_flash)
            lessColor = context.getCompatColor(R.color.news_flash)
            equalsColor = context.getCompatColor(R.color.news_flash)
            highLightColor = Color.WHITE
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHorizontalHighlightIndicator(false)
        }
        val tw0050DataSet = RelativeColorLineDataSet(tw0050Datas, "").apply {
            greaterColor = context.getCompatColor(R.color.color_808080)
            lessColor = context.getCompatColor(R.color.color_808080)
            equalsColor = context.getCompatColor(R.color.color_808080)
            highLightColor = Color.WHITE
            setDrawValues(false)
            setDrawCircles(false)
            // Highlighting is turned off so that only the main series can be highlighted; because
            // both series share the same index-based x values, a highlighted x from the main
            // series also locates the matching comparison value.
            isHighlightEnabled = false
            setDrawHorizontalHighlightIndicator(false)
        }

        return createEmptyCombinedData()
            .setChartCombinedData(
                LineData(
                    listOf(
                        dataSet,
                        tw0050DataSet
                    )
                )
            )
    }

    override fun getMonthLines(): List<LimitLine> {
        // Marks the last record of each calendar year: the pairs are reversed so that distinctBy,
        // which keeps the first match it sees, keeps the latest index per year, and the second
        // reverse restores ascending order. For records at indices 0–2 in one year and 3–4 in the
        // next, lines fall at x = 2 and x = 4, labelled with toyyyy.
        return performances
            .mapIndexed { index, valueIndexPerformance ->
                index to valueIndexPerformance.date
            }
            .reversed()
            .distinctBy {
                it.second.getYear()
            }
            .reversed()
            .map {
                LimitLine(it.first.toFloat(), it.second.toyyyy()).apply {
                    lineWidth = 0.5f
                    textColor = Color.WHITE
                    lineColor = context.getCompatColor(R.color.color_3d3d3d)
                    labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                    xOffset = -14f
                    yOffset = -16f
                    textSize = 11f
                    textStyle = Paint.Style.FILL
                }
            }
    }

    override fun getPricingData(index: Int): ValueIndexPerformancePricing {
        // An out-of-range index yields a LongReturn with both rates and x set to NaN and the date
        // from getNstCalendar(), rather than throwing.
        return performances.getOrNull(index)
            ?.let {
                ValueIndexPerformancePricing.LongReturn(
                    date = it.date,
                    returnRate = it.returnRate,
                    tw0050ReturnRate = it.tw0050ReturnRate,
                    x = index.toFloat()
                )
            }
            ?: ValueIndexPerformancePricing.LongReturn(
                date = getNstCalendar(),
                returnRate = Double.NaN,
                tw0050ReturnRate = Double.NaN,
                x = Float.NaN
            )
    }
}
