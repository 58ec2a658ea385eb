/*
 * Turns ValueIndexPerformance records into a monthly-return bar chart, labelled marker lines and
 * the values for a selected point. Every method uses a record's index in performances as its x
 * value, so bars, markers and getPricingData(index) agree on which record a position means. Apart
 * from the list, only the Context is held, for colour lookup.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex.data

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getNstCalendar
import com.privovio.newsflash.extension.isNotValid
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.module.charts.createEmptyCombinedData
import com.privovio.newsflash.module.charts.getBarEntriesColors
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformancePricing
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData

/**
 * 當月報酬
 *
 * @property performances 績效資料
 * @property context
 */
class ValueIndexPerformanceMonthReturn(
    private val performances: List<ValueIndexPerformance>,
    private val context: Context
) : ValueIndexPerformanceBase {

    override fun getChartData(): CombinedData {
        // Records whose returnRate fails isNotValid() are dropped, but mapIndexedNotNull still
        // passes the original index, so the remaining bars keep their x position and a skipped
        // month leaves a gap.
        val entries = performances.mapIndexedNotNull { index, item ->
            item.returnRate.takeIf {
                it.isNotValid().not()
            }
                ?.let {
                    BarEntry(index.toFloat(), it.toFloat())
                }
        }

        val dataSet = BarDataSet(entries, "")
            .apply {
                setHighLightColor(Color.WHITE)
                setDrawValues(false)
                // Bar colours are derived from the same filtered entries, so they line up with the
                // bars that are actually drawn.
                colors = getBarEntriesColors(entries)
            }
        return createEmptyCombinedData()
            .setChartCombinedData(
                barData = BarData(dataSet)
            )
    }

    override fun getMonthLines(): List<LimitLine> {
        return performances
            .mapIndexedNotNull { index, valueIndexPerformance ->
                if (index % 6 == 5) {
                    LimitLine(index.toFloat(), valueIndexPerformance.date.toyyyyMMSlash()).apply {
                        lineWidth = 0.5f
                        textColor = Color.WHITE
                        lineColor = context.getCompatColor(R.color.color_3d3d3d)
                        labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                        xOffset = -14f
                        yOffset = -16f
                        textSize = 11f
                        textStyle = Paint.Style.FILL
                    }
                } else {
                    null
                }
            }
    }

    override fun getPricingData(index: Int): ValueIndexPerformancePricing {
        // A missing index does not throw; the fallback MonthReturn carries NaN for returnRate and
        // x and a date from getNstCalendar().
        return performances.getOrNull(index)
            ?.let {
                ValueIndexPerformancePricing.MonthReturn(
                    date = it.date,
                    returnRate = it.returnRate,
                    x = index.toFloat()
                )
            }
            ?: ValueIndexPerformancePricing.MonthReturn(
                date = getNstCalendar(),
                returnRate = Double.NaN,
                x = Float.NaN
            )
    }
}
