/*
 * Extends the stock MPAndroidChart line renderer. A filled line whose RiverFillFormatter carries
 * boundary entries is drawn by hand: first a closed band runs along its transformed points and
 * then back along the reversed, in-range boundary, and then its stroke is drawn segment by
 * segment. Lines without fill, or without boundary entries, go through LineChartRenderer as usual.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 河流圖的折線 renderer
 *
 * A filled river line whose [RiverFillFormatter] names a boundary line is filled only between itself
 * and that boundary, so the lines form the river's bands; every other line is drawn as usual.
 */
class RiverLineLegendRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: ILineDataSet) {
        // The boundary is read only from a LineDataSet whose fill formatter is a
        // RiverFillFormatter. Any other set, or a null or empty boundary, falls back to super.
        val boundary = ((dataSet as? LineDataSet)?.fillFormatter as? RiverFillFormatter)?.fillLineBoundary
        if (!dataSet.isDrawFilledEnabled || boundary.isNullOrEmpty()) {
            super.drawDataSet(c, dataSet)
            return
        }
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mXBounds.set(mChart, dataSet)
        val points = trans.generateTransformedValuesLine(
            dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
        )
        // The array holds x,y pairs, so fewer than four floats means at most one point. One point
        // can form neither a band nor a segment.
        if (points.size < 4) return
        // Along this line from left to right, then back along the boundary from right to left.
        val lowestX = dataSet.getEntryForIndex(mXBounds.min)?.x ?: return
        // mXBounds.min + range is the last visible index. Boundary entries whose x falls outside
        // lowestX..highestX are dropped, so the band spans only the visible part of this line.
        val highestX = dataSet.getEntryForIndex(mXBounds.min + mXBounds.range)?.x ?: return
        val band = Path()
        band.moveTo(points[0], points[1])
        var j = 2
        while (j + 1 < points.size) {
            band.lineTo(points[j], points[j + 1])
            j += 2
        }
        val boundaryPoint = FloatArray(2)
        boundary.asReversed()
            .filter { it.x in lowestX..highestX && !it.y.isNaN() }
            .forEach { entry ->
                boundaryPoint[0] = entry.x
                // Boundary y is scaled by phaseY like the line's own points, so the band's two
                // edges stay matched while the chart animates vertically.
                boundaryPoint[1] = entry.y * mAnimator.phaseY
                trans.pointValuesToPixel(boundaryPoint)
                band.lineTo(boundaryPoint[0], boundaryPoint[1])
            }
        // Closing joins the last boundary point, the leftmost one, back to the line's first point.
        band.close()
        drawFilledPath(c, band, dataSet.fillColor, dataSet.fillAlpha)

        mRenderPaint.style = Paint.Style.STROKE
        mRenderPaint.strokeWidth = dataSet.lineWidth
        mRenderPaint.pathEffect = dataSet.dashPathEffect
        j = 0
        while (j + 3 < points.size) {
            // j / 2 is the point's offset from mXBounds.min, so each segment takes the colour of
            // its left entry. For example, j = 4 uses the colour at index min + 2.
            mRenderPaint.color = dataSet.getColor(mXBounds.min + j / 2)
            c.drawLine(points[j], points[j + 1], points[j + 2], points[j + 3], mRenderPaint)
            j += 2
        }
        // The paint is shared by the renderer, so the dash effect is cleared to keep later strokes
        // from drawing dashed.
        mRenderPaint.pathEffect = null
    }
}
