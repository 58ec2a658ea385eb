/*
 * An X-axis renderer that draws every enabled limit line and its label one at a time.
 */
package com.privovio.newsflash.module.charts.components

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * limitLine的caption 在形圖表外面
 * */
open class LimitLineLabelOutXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderLimitLines(c: Canvas) {
        val limitLines = mXAxis.limitLines ?: return
        if (limitLines.size <= 0) return
        val position = mRenderLimitLinesBuffer
        position[0] = 0f
        position[1] = 0f
        for (i in 0 until limitLines.size) {
            val limitLine = limitLines[i]
            if (!limitLine.isEnabled) continue
            // Each line saves the canvas and later restores it, so its clip never carries over to
            // the next line or to other drawing.
            val clipRestoreCount = c.save()
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            mLimitLineClippingRect.inset(-limitLine.lineWidth, Float.MAX_VALUE)
            c.clipRect(mLimitLineClippingRect)
            // The limit value is mapped with y set to 0, because only the pixel x is needed for a
            // vertical line.
            position[0] = limitLine.limit
            position[1] = 0f
            mTrans.pointValuesToPixel(position)
            renderLimitLineLine(c, limitLine, position)
            // The label is drawn 2 units further out than the line's own yOffset.
            renderLimitLineLabel(c, limitLine, position, limitLine.yOffset + 2f)
            c.restoreToCount(clipRestoreCount)
        }
    }
}
