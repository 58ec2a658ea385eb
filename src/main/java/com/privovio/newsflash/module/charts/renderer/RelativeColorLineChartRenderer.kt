package com.privovio.newsflash.module.charts.renderer

import android.graphics.Canvas
import com.privovio.newsflash.module.charts.components.RelativeColorLineDataSet
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 相對顏色折線的 renderer
 *
 * A [RelativeColorLineDataSet] is drawn segment by segment in the colours it gives against its
 * benchmark, and when filled, filled towards the benchmark: above it in greaterFillColor, below it in
 * lessFillColor. Its points take their own circle colours. Other line data sets are drawn as
 * [RealtimeLineChartRenderer] draws them.
 */
class RelativeColorLineChartRenderer(
    chart: LineDataProvider?,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : RealtimeLineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: ILineDataSet) {
        if (dataSet is RelativeColorLineDataSet) {
            drawRelativeColoredDataSet(
                c,
                dataSet,
                dataSet.benchmark,
                dataSet.greaterFillColor,
                dataSet.lessFillColor
            )
        } else {
            super.drawDataSet(c, dataSet)
        }
    }
}
