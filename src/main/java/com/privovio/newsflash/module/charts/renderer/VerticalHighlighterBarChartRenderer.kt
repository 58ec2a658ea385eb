/*
 * Replaces the bar chart's default highlight, which is drawn over the bar, with a thin vertical
 * line through the full content height at each highlighted entry. drawHighlighted resolves each
 * Highlight to an entry, converts it to pixels and records that point on the Highlight.
 * drawHighlightLines then styles the inherited shared highlight paint and draws the line.
 */
package com.privovio.newsflash.module.charts.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 *
 * 繪製點選bar垂直線
 *
 */
class VerticalHighlighterBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(
    chart,
    animator,
    viewPortHandler
) {
    /**
     * The width is converted from 0.5 dp to pixels once, so the line keeps the same physical
     * thickness on every screen density.
     */
    private var mHighlightStrokeWidth = Utils.convertDpToPixel(0.5f)
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            // Highlights pointing at a missing data set or at one with highlighting disabled are
            // skipped, so bar sets created with isHighlightEnabled = false never get a line.
            if (set == null || !set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue
            val trans = mChart.getTransformer(set.axisDependency)
            // The y value is scaled by the animation phase, so during an entry animation the point
            // follows the growing bar. At phase 0.5, a bar of 100 maps to the pixel for 50.
            val pt = trans.getPixelForValues(e.x, e.y * mAnimator.phaseY)
            // Stores the pixel position on the Highlight so that anything reading the highlight's
            // draw position, such as a marker, sees where the line was drawn.
            high.setDraw(pt.x.toFloat(), pt.y.toFloat())
            drawHighlightLines(c, pt.x.toFloat(), set)
        }
    }

    // draw vertical highlight line
    private fun drawHighlightLines(
        c: Canvas,
        pt: Float,
        set: IBarDataSet
    ) {
        // mHighlightPaint is shared renderer state, so color, width and path effect are all reset
        // before each line. Otherwise settings left from an earlier set or from the base renderer
        // would carry over.
        mHighlightPaint.color = set.highLightColor
        mHighlightPaint.strokeWidth = mHighlightStrokeWidth
        mHighlightPaint.pathEffect = null
        // draw highlighted lines (if enabled)
        // draw vertical line
        if (set.isHighlightEnabled) {
            // Only the x pixel is used, so the line spans from the top to the bottom of the
            // content area whatever the bar's height.
            c.drawLine(pt, mViewPortHandler.contentTop(), pt, mViewPortHandler.contentBottom(), mHighlightPaint)
        }
    }
}
