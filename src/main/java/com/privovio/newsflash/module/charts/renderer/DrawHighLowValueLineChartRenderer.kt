/*
 * Draws value labels on a line chart only at the visible extremes, reading each entry's high and
 * low from a data object that implements HighLowValueProvider. A first pass over the visible
 * x-range finds the highest high and the lowest low. A second pass walks the transformed screen
 * positions and labels the first entry matching each extreme, the high above the point and the low
 * below it. Labels are clamped to the content rectangle, and the walk stops once both are drawn.
 */
package com.privovio.newsflash.module.charts.renderer

import android.graphics.Canvas
import android.graphics.Rect
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class DrawHighLowValueLineChartRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : RealtimeLineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Shifts the label so its horizontally centred text stays inside the content rect: a 40 px
     * wide text (offset 20) at x = 10 with the left edge at 0 moves to x = 20. Vertically, y is
     * the baseline, so a label whose top would cross the top edge is pushed down by its height,
     * and one below the bottom is pinned to it.
     */
    private fun drawValueInBound(
        c: Canvas,
        text: String,
        x: Float,
        y: Float,
        color: Int
    ) {
        var posX = x
        var posY = y
        val contentRect = mChart.contentRect
        val rect = Rect()
        mValuePaint.getTextBounds(text, 0, text.length, rect)
        val textWidthOffset = (rect.width() / 2).toFloat()
        if (posX - textWidthOffset < contentRect.left) {
            posX = contentRect.left + textWidthOffset
        } else if (posX + textWidthOffset > contentRect.right) {
            posX = contentRect.right - textWidthOffset
        }
        val textHeightOffset = rect.height().toFloat()
        if (posY - textHeightOffset < contentRect.top) {
            posY = contentRect.top + textHeightOffset
        } else if (posY > contentRect.bottom) {
            posY = contentRect.bottom.toFloat()
        }
        drawValue(
            c,
            text,
            posX,
            posY,
            color
        )
    }

    override fun drawValues(c: Canvas) {
        val dataSets = mChart.lineData.dataSets

        for (dataSet in dataSets) {

            if(!shouldDrawValues(dataSet) || dataSet.entryCount < 1) {
                continue
            }

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet)
            val trans = mChart.getTransformer(dataSet.axisDependency)

            // make sure the values do not interfere with the circles
            var valOffset = (dataSet.circleRadius * 1.75f).toInt()

            if (!dataSet.isDrawCirclesEnabled) {
                valOffset /= 2
            }
            mXBounds.set(mChart, dataSet)
            val positions =
                trans.generateTransformedValuesLine(
                    dataSet, mAnimator.phaseX, mAnimator.phaseY,
                    mXBounds.min, mXBounds.max
                )

            val formatter = dataSet.valueFormatter

            val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)

            // These sentinels survive only when no entry in the visible range carries a
            // HighLowValueProvider, and that case is skipped.
            var highest = -Float.MAX_VALUE
            var lowest = Float.MAX_VALUE
            for (index in mXBounds.min..mXBounds.max) {
                dataSet.getEntryForIndex(index)?.apply {
                    (data as? HighLowValueProvider)?.apply {
                        if (high > highest) {
                            highest = high
                        }
                        if (low < lowest) {
                            lowest = low
                        }
                    }
                }
            }
            if (highest == -Float.MAX_VALUE && lowest == Float.MAX_VALUE) {
                continue
            }
            // make sure it only draws one highest value
            var isHighestValueDrawn = false
            // make sure it only draws one lowest value; when highest equals lowest only the highest is drawn
            var isLowestValueDrawn = highest == lowest

            // positions holds flattened x, y pairs, so pair j/2 belongs to entry mXBounds.min +
            // j/2.
            var j = 0
            while (j < positions.size) {
                val x = positions[j]
                val y = positions[j + 1]

                // Pairs run left to right, so once one is past the right edge no later one can be
                // visible.
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break
                }

                // Points left of the view or outside the vertical bounds are skipped, so an
                // extreme hidden vertically gets no label.
                if (!mViewPortHandler.isInBoundsLeft(x)
                    || !mViewPortHandler.isInBoundsY(y)
                ) {
                    j += 2
                    continue
                }
                val index = j / 2
                val entry = dataSet.getEntryForIndex(mXBounds.min + index)
                (entry.data as? HighLowValueProvider)?.apply {
                    // Only the first entry matching an extreme is labelled, and ties further right
                    // are ignored.
                    val shouldDrawHighValue =
                        high == highest && !isHighestValueDrawn
                    val shouldDrawLowValue =
                        low == lowest && !isLowestValueDrawn
                    if (!shouldDrawHighValue && !shouldDrawLowValue) {
                        // return@apply leaves only this entry's block, so the loop still reaches
                        // the early-exit check and advances j.
                        return@apply
                    }
                    if (dataSet.isDrawValuesEnabled) {
                        val valueToTextColor = dataSet.getValueTextColor(j / 2)
                        if (shouldDrawHighValue) {
                            formatter.getFormattedValue(high).let {
                                drawValueInBound(c, it, x, y - valOffset, valueToTextColor)
                            }
                        }
                        if (shouldDrawLowValue) {
                            formatter.getFormattedValue(low).let {
                                drawValueInBound(
                                    c,
                                    it,
                                    x,
                                    y + valOffset + dataSet.valueTextSize,
                                    valueToTextColor
                                )
                            }
                        }
                    }
                    if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                        val icon = entry.icon
                        Utils.drawImage(
                            c,
                            icon,
                            (x + iconsOffset.x).toInt(),
                            (y + iconsOffset.y).toInt(),
                            icon.intrinsicWidth,
                            icon.intrinsicHeight
                        )
                    }
                    // These flags are set even when value drawing is disabled, so each extreme is
                    // claimed once whether or not its text appeared.
                    if (shouldDrawHighValue) {
                        isHighestValueDrawn = true
                    }
                    if (shouldDrawLowValue) {
                        isLowestValueDrawn = true
                    }
                }
                if (isHighestValueDrawn && isLowestValueDrawn) {
                    break
                }

                j += 2
            }

            // Returns the pooled MPPointF taken above to the pool.
            MPPointF.recycleInstance(iconsOffset)
        }
    }
}
