/*
 * Bar data set whose bar colours follow the sign of a separate reference value when one is
 * supplied, falling back to each bar's own height otherwise.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import kotlin.math.sign

class KLineBarDataSet(
    yVals: List<BarEntry>,
    label: String?
) : BarDataSet(yVals, label) {

    // 決定顏色關聯的資料
    private var colorReference: List<Float>? = null

    fun setColorReference(colorReference: List<Float>) {
        this.colorReference = colorReference
    }

    /**
     * Colour slot 0 is used for zero or positive values and slot 1 for negative or NaN values,
     * with white used if that slot is missing; a reference list that is shorter than the entries
     * falls back to the entry's y.
     */
    override fun getColor(index: Int): Int {
        val floatValues = colorReference?.elementAtOrNull(index) ?: getEntryForIndex(index).y
        return when (floatValues.sign) {
            -1.0f -> {
                mColors.elementAtOrNull(1) ?: Color.WHITE
            }
            0.0f, 1.0f -> {
                mColors.elementAtOrNull(0) ?: Color.WHITE
            }
            else -> {
                mColors.elementAtOrNull(1) ?: Color.WHITE
            }
        }
    }
}
