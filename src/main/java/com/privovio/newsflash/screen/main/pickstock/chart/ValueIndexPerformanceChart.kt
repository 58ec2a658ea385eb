/*
 * Sets up a combined chart view with a one-decimal left axis, hidden x-axis labels and no right
 * axis. The init block applies the shared table settings and then replaces the x-axis and chart
 * renderers with custom ones. Callers can use the addZeroLine extension to put a single styled
 * zero line on a y-axis. That line is found again by its tag, so repeated calls never stack
 * duplicates.
 */
package com.privovio.newsflash.screen.main.pickstock.chart

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.components.LimitLineLabelOutXAxisRenderer
import com.privovio.newsflash.module.charts.renderer.CustomCombinedChartRenderer
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.setTableChartSharedSetting
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import java.math.BigDecimal
import java.math.RoundingMode

class ValueIndexPerformanceChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomCombinedChart(context, attrs, defStyleAttr) {
    /**
     * A LimitLine with a free-form tag, null until set, so that particular lines can be picked out
     * later from an axis's limit lines.
     */
    class SubChartLimitLine(limit: Float, label: String) : LimitLine(limit, label) {
        var tag: Any? = null
    }


    // Adds a tagged zero limit line unless one is already present.
    fun YAxis.addZeroLine() {
        // Only a SubChartLimitLine whose tag equals ZERO_LINE_TAG counts here, so a plain
        // LimitLine at 0 does not stop another zero line from being added.
        val zeroLimitLine =
            limitLines.firstOrNull { (it as? SubChartLimitLine)?.tag == ZERO_LINE_TAG }
        if (zeroLimitLine == null) {
            val zeroLine = SubChartLimitLine(0f, "0").apply {
                tag = ZERO_LINE_TAG
                xOffset = X_OFFSET
                yOffset = Y_OFFSET
                labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                lineWidth = LINE_WIDTH
                lineColor = LINE_COLOR
                textColor = getColor(R.color.white)
                textSize = TEXT_SIZE
                textStyle = Paint.Style.FILL
            }
            addLimitLine(zeroLine)
        }
    }

    companion object {
        private const val X_OFFSET = -14f
        private const val Y_OFFSET = -4f
        private const val LINE_WIDTH = 0.3f
        private const val TEXT_SIZE = 9f
        private val LINE_COLOR = getColor(R.color.white)

        private const val ZERO_LINE_TAG = "ZERO_LINE_TAG"
    }

    init {
        setTableChartSharedSetting()
        setNoDataText("取得資料中...")
        setNoDataTextColor(context.getCompatColor(R.color.color_919191))

        xAxis.apply {
            textColor = Color.TRANSPARENT
            // Both values are in x-axis units, so entries at x 0 to 4 give a drawn range of -0.425
            // to 4.425.
            spaceMax = 0.425f
            spaceMin = 0.425f
        }
        axisLeft.apply {
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Rounds half away from zero to exactly one decimal, so 1.25 gives "1.3",
                    // -1.25 gives "-1.3" and 2 gives "2.0".
                    return BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_UP)
                        .toString()
                }
            }
        }
        axisRight.isEnabled = false

        // Assigned last in init so they replace whatever renderers were set during construction,
        // and the x-axis renderer positions with the left axis transformer.
        mXAxisRenderer = LimitLineLabelOutXAxisRenderer(mViewPortHandler, xAxis, mLeftAxisTransformer)
        mRenderer = CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler, context)
    }
}
