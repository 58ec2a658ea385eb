package com.privovio.newsflash.module.charts.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.privovio.newsflash.module.charts.components.RealtimeLineDataSet
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 即時走勢的折線 renderer
 *
 * Each segment is drawn in the colour the data set gives for its index, so a [RealtimeLineDataSet]
 * colours the line against its reference price. A filled [RealtimeLineDataSet] is filled towards the
 * reference price: above it in priceGoUpFillColor, below it in priceGoDownFillColor. Other data sets
 * fill down to their fill formatter's position.
 */
open class RealtimeLineChartRenderer(
    chart: LineDataProvider?,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: ILineDataSet) {
        val realtimeDataSet = dataSet as? RealtimeLineDataSet
        drawRelativeColoredDataSet(
            c,
            dataSet,
            realtimeDataSet?.refPrice,
            realtimeDataSet?.priceGoUpFillColor ?: dataSet.fillColor,
            realtimeDataSet?.priceGoDownFillColor ?: dataSet.fillColor
        )
    }

    /**
     * Draws the fill (towards [reference] when it is given, split into [aboveFillColor] and
     * [belowFillColor] at the reference line) and then the line, segment by segment.
     */
    protected fun drawRelativeColoredDataSet(
        c: Canvas,
        dataSet: ILineDataSet,
        reference: Float?,
        aboveFillColor: Int,
        belowFillColor: Int
    ) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mXBounds.set(mChart, dataSet)
        val points = trans.generateTransformedValuesLine(
            dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
        )
        if (points.size < 4) return
        if (dataSet.isDrawFilledEnabled) {
            val fillValue = reference ?: dataSet.fillFormatter.getFillLinePosition(dataSet, mChart)
            val fillY = pixelY(trans, fillValue * mAnimator.phaseY)
            val fillPath = linePath(points, fillY)
            if (reference == null) {
                drawFilledPath(c, fillPath, dataSet.fillColor, dataSet.fillAlpha)
            } else {
                val content = mViewPortHandler.contentRect
                val above = c.save()
                c.clipRect(content.left, content.top, content.right, fillY)
                drawFilledPath(c, fillPath, aboveFillColor, dataSet.fillAlpha)
                c.restoreToCount(above)
                val below = c.save()
                c.clipRect(content.left, fillY, content.right, content.bottom)
                drawFilledPath(c, fillPath, belowFillColor, dataSet.fillAlpha)
                c.restoreToCount(below)
            }
        }
        mRenderPaint.style = Paint.Style.STROKE
        mRenderPaint.strokeWidth = dataSet.lineWidth
        mRenderPaint.pathEffect = dataSet.dashPathEffect
        var j = 0
        while (j + 3 < points.size) {
            if (!points[j + 1].isNaN() && !points[j + 3].isNaN()) {
                mRenderPaint.color = dataSet.getColor(mXBounds.min + j / 2)
                c.drawLine(points[j], points[j + 1], points[j + 2], points[j + 3], mRenderPaint)
            }
            j += 2
        }
        mRenderPaint.pathEffect = null
    }

    private fun pixelY(trans: Transformer, value: Float): Float {
        val point = floatArrayOf(0f, value)
        trans.pointValuesToPixel(point)
        return point[1]
    }

    /** The line through [points] closed along the horizontal line at pixel [baseY]. */
    private fun linePath(points: FloatArray, baseY: Float): Path = Path().apply {
        moveTo(points[0], baseY)
        var j = 0
        while (j + 1 < points.size) {
            if (!points[j + 1].isNaN()) lineTo(points[j], points[j + 1])
            j += 2
        }
        lineTo(points[points.size - 2], baseY)
        close()
    }
}
