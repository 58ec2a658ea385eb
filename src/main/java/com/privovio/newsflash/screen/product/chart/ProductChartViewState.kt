/*
 * An immutable snapshot of the product chart screen that the view model replaces as a whole
 * through copy. HighlightingState carries the details of the touched point.
 */
package com.privovio.newsflash.screen.product.chart

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.LineData

data class ProductChartViewState(
    val commKey: String = "",
    val commName: String = "",
    val minX: Float = 0f,
    val maxX: Float = 271f,
    val startTime: Long? = null,
    val lineData: LineData = LineData(),
    val barData: BarData = BarData(),
    val isLongPressing: Boolean = false,
    val highlightingState: HighlightingState? = null
) {
    /**
     * x is the key used to find the same point again after new chart data arrives.
     */
    data class HighlightingState(
        val x: Float,
        val price: Double,
        val volume: Long,
        val timeMs: Long,
        val referencePrice: Double
    )
}
