/*
 * Builds small legend label views for charts. Each legend kind inflates its own layout, fills one
 * or two color swatches and a title, and returns the root view unattached. Colors are either
 * resource ids or raw color values, as chosen by isColorRes. A color of 0 hides its swatch through
 * the shared setColor helper. A single line legend for stock price is created lazily and shared
 * through the companion.
 */
package com.privovio.newsflash.module.charts

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ChartLabelBarBinding
import com.privovio.newsflash.databinding.ChartLabelLineBinding

/**
 * Sealed, so BarLegend and LineLegend are the only legend kinds. title is open so each data class
 * can redeclare it as its own property.
 */
sealed class ChartLegend(
    open val title: String
) {

    abstract fun getLabelView(parent: ViewGroup): View

    companion object {

        @JvmStatic
        val StockPriceLegend: LineLegend by lazy {
            LineLegend(title = "股價", color1 = Color.parseColor("#878787"), isColorRes = false)
        }

        /** Shows the view with the given color, or hides it when the color is 0. */
        private fun setColor(view: View, color: Int, colorRes: Boolean) {
            // As a resource id, 0 names no resource, and as a raw color it is fully transparent.
            // Either way it means no swatch, and the view's background is left untouched.
            val visible = color != 0
            if (visible) {
                if (colorRes) {
                    view.setBackgroundResource(color)
                } else {
                    view.setBackgroundColor(color)
                }
            }
            view.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * @property color1 color resource id, or color value when [isColorRes] is false
     * @property color2 color resource id, or color value when [isColorRes] is false
     */
    data class BarLegend(
        override val title: String,
        val color1: Int,
        val color2: Int = 0,
        val isColorRes: Boolean = true
    ) : ChartLegend(title) {

        override fun getLabelView(parent: ViewGroup): View {
            // Inflated with attachToRoot false, so the parent supplies layout params but the
            // caller decides where to add the returned view.
            val binding = ChartLabelBarBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.chart_label_bar, parent, false)
            )
            setColor(binding.barChartColor1View, color1, isColorRes)
            // color2 defaults to 0, so a one-color legend shows the first swatch and hides the
            // second.
            setColor(binding.barChartColor2View, color2, isColorRes)
            binding.barChartTitleTextView.text = title

            return binding.root
        }
    }

    /**
     * Same fields and color rules as BarLegend, but this legend inflates the line-style label
     * layout.
     */
    data class LineLegend(
        override val title: String,
        val color1: Int,
        val color2: Int = 0,
        val isColorRes: Boolean = true
    ) : ChartLegend(title) {

        override fun getLabelView(parent: ViewGroup): View {
            val binding = ChartLabelLineBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chart_label_line, parent, false)
            )
            setColor(binding.lineChartColorView1, color1, isColorRes)
            setColor(binding.lineChartColorView2, color2, isColorRes)
            binding.lineChartTitleTextView.text = title

            return binding.root
        }
    }
}
