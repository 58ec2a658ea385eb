/*
 * A Y-axis renderer that draws each enabled horizontal limit line across the full content width
 * and puts its label at one of four spots next to the line. Right-side labels use the alignment
 * given to the constructor. One shared paint is set up for the line stroke and then set up again
 * for the label text, so for each line the stroke settings have to be applied before the path is
 * drawn, and the text settings after it.
 */
package com.privovio.newsflash.module.charts.components

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.components.LimitLine

open class LimitLineLabelOutYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer,
    /**
     * 設定右軸caption Align
     * */
    private val rightTextAlign: Paint.Align = Paint.Align.RIGHT
) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    override fun renderLimitLines(c: Canvas) {
        val limitLines = mYAxis.limitLines ?: return
        if (limitLines.size <= 0) return
        // Only pts[1] is converted; x stays 0 because the line runs from the content left edge to
        // the content right edge.
        val pts = mRenderLimitLinesBuffer
        pts[0] = 0f
        pts[1] = 0f
        val line = mRenderLimitLines
        // The path is cleared before the loop and again after each draw, so every line is drawn on
        // its own and no earlier segments are drawn again.
        line.reset()
        for (i in limitLines.indices) {
            val limitLine = limitLines[i]
            if (!limitLine.isEnabled) continue
            val clipRestoreCount = c.save()
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            mLimitLineClippingRect.inset(0f, -limitLine.lineWidth)
            // Stroke settings are applied on every pass because the label code below changes the
            // style, color and path effect of the same paint.
            mLimitLinePaint.style = Paint.Style.STROKE
            mLimitLinePaint.color = limitLine.lineColor
            mLimitLinePaint.strokeWidth = limitLine.lineWidth
            mLimitLinePaint.pathEffect = limitLine.dashPathEffect
            pts[1] = limitLine.limit
            // This turns the limit value into a pixel y in place.
            mTrans.pointValuesToPixel(pts)
            line.moveTo(mViewPortHandler.contentLeft(), pts[1])
            line.lineTo(mViewPortHandler.contentRight(), pts[1])
            // draw the path
            c.drawPath(line, mLimitLinePaint)
            line.reset()
            val label = limitLine.label
            // Labels that are null or empty skip all the text drawing, and only the line is drawn.
            if (label != null && label != "") {
                mLimitLinePaint.style = limitLine.textStyle
                // The dash effect is cleared so the dashed line style does not carry over to the
                // text.
                mLimitLinePaint.pathEffect = null
                mLimitLinePaint.color = limitLine.textColor
                mLimitLinePaint.typeface = limitLine.typeface
                mLimitLinePaint.strokeWidth = 0.5f
                mLimitLinePaint.textSize = limitLine.textSize
                val labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, label)
                // Labels sit 4dp in from the content edge, plus the line's own xOffset.
                val xOffset: Float = Utils.convertDpToPixel(4f) + limitLine.xOffset
                // For example, with a line width of 1, a text height of 10 and a yOffset of 0,
                // yOffset is 11. A top label then has its baseline at pts[1]-11+10 = pts[1]-1,
                // just above the line, and a bottom label has its baseline at pts[1]+11, below it.
                val yOffset: Float =
                    limitLine.lineWidth + labelLineHeight + limitLine.yOffset
                val position = limitLine.labelPosition
                when (position) {
                    LimitLine.LimitLabelPosition.RIGHT_TOP -> {
                        // With the default RIGHT alignment the text ends at the x given here; LEFT
                        // would make it start there and run rightward from that point.
                        mLimitLinePaint.textAlign = rightTextAlign
                        c.drawText(
                            label,
                            mViewPortHandler.contentRight() - xOffset,
                            pts[1] - yOffset + labelLineHeight,
                            mLimitLinePaint
                        )
                    }
                    LimitLine.LimitLabelPosition.RIGHT_BOTTOM -> {
                        mLimitLinePaint.textAlign = rightTextAlign
                        c.drawText(
                            label,
                            mViewPortHandler.contentRight() - xOffset,
                            pts[1] + yOffset,
                            mLimitLinePaint
                        )
                    }
                    LimitLine.LimitLabelPosition.LEFT_TOP -> {
                        mLimitLinePaint.textAlign = Paint.Align.LEFT
                        c.drawText(
                            label,
                            mViewPortHandler.contentLeft() + xOffset,
                            pts[1] - yOffset + labelLineHeight,
                            mLimitLinePaint
                        )
                    }
                    else -> {
                        // Every position other than the three above, including LEFT_BOTTOM, is
                        // drawn here below the line and aligned left.
                        mLimitLinePaint.textAlign = Paint.Align.LEFT
                        c.drawText(
                            label,
                            mViewPortHandler.offsetLeft() + xOffset,
                            pts[1] + yOffset,
                            mLimitLinePaint
                        )
                    }
                }
            }
            c.restoreToCount(clipRestoreCount)
        }
    }

}
