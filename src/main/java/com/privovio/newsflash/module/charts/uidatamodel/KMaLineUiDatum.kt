/*
 * Describes the display settings for one line series drawn on an MPAndroidChart chart: a tag, an
 * integer value, a label prefix, the Y axis side, colors, and flags for values, circles and
 * highlighting. The companion object supplies a ready-made set of four such lines.
 */
package com.privovio.newsflash.module.charts.uidatamodel

import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.charts.getDefaultHighLightColor
import com.privovio.newsflash.module.charts.getDefaultLineColor
import com.github.mikephil.charting.components.YAxis

/**
 * Unset colors come from getDefaultLineColor() and getDefaultHighLightColor(), called again at
 * each construction. By default a line uses the right axis, draws no values, circles or highlight,
 * and is shown.
 */
data class KMaLineUiDatum(
        val tag: String = "",
        val value: Int = 0,
        val labelPrefix: String = "MA",
        val axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.RIGHT,
        val color: Int = getDefaultLineColor(),
        val isDrawValues: Boolean = false,
        val isDrawCircles: Boolean = false,
        val isDrawHorizontalHighlightIndicator: Boolean = false,
        val isDrawVerticalHighlightIndicator: Boolean = false,
        val highlightLineWidth: Float = 0.5f,
        val highLightColor: Int = getDefaultHighLightColor(),
        val isHighlightEnabled: Boolean = false,
        val isShow: Boolean = true
) {
        companion object {
                /**
                 * Built when the companion object is first accessed. Tags ma0 to ma3 take the
                 * values 5, 20, 60 and 120, each with its own color resource; all other fields
                 * keep their defaults.
                 */
                val defaultKMaLineUiData = listOf(
                        KMaLineUiDatum(tag = "ma0", value = 5, color = getColor(R.color.color_1d72c9)),
                        KMaLineUiDatum(tag = "ma1", value = 20, color = getColor(R.color.color_ef9b01)),
                        KMaLineUiDatum(tag = "ma2", value = 60, color = getColor(R.color.color_f2f100)),
                        KMaLineUiDatum(tag = "ma3", value = 120, color = getColor(R.color.color_ffa6e6))
                )
        }
}
