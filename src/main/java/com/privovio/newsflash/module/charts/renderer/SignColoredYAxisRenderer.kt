/*
 * Draws Y-axis labels in a colour chosen by each value's sign, through the label paint it shares
 * with the base renderer.
 */
package com.privovio.newsflash.module.charts.renderer

import android.graphics.Canvas
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Y 軸標籤依正負上色：正值用漲色、負值用跌色，零維持軸的文字顏色。
 */
class SignColoredYAxisRenderer(
    viewPortHandler: ViewPortHandler,
    yAxis: YAxis,
    trans: Transformer
) : YAxisRenderer(viewPortHandler, yAxis, trans) {

    override fun drawYLabels(c: Canvas, fixedPosition: Float, positions: FloatArray, offset: Float) {
        for (i in 0 until mYAxis.mEntryCount) {
            val value = mYAxis.mEntries[i]
            mAxisLabelPaint.color = when {
                value > 0f -> ColorCollection.PRICE_GO_UP
                value < 0f -> ColorCollection.PRICE_GO_DOWN
                else -> mYAxis.textColor
            }
            // positions holds x,y pairs, so label i's y is at index i*2+1; entries -2, 0 and 3
            // draw in the down colour, the axis text colour and the up colour.
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint)
        }
        // Puts the axis colour back on the shared paint, so the last label's sign colour does not
        // carry over to later drawing.
        mAxisLabelPaint.color = mYAxis.textColor
    }
}
