/*
 * A bar data set that colors each bar by sign, using a separately supplied reference list where it
 * covers the index and the bar's own y value otherwise.
 */
package com.privovio.newsflash.module.charts.components

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class KBarDataSet(yVals: List<BarEntry>, label: String?) : BarDataSet(yVals, label) {

    /**
     * 上色的參考值，非負值取第一個顏色，負值取第二個顏色
     * */
    private var colorReference: List<Float>? = null

    fun setColorReference(colorReference: List<Float>) {
        this.colorReference = colorReference
    }

    override fun getColor(index: Int): Int {
        // With the reference [2, -1] and three bars, bar 1 takes the second color and bar 2 falls
        // back to its own y.
        val signum = colorReference?.getOrNull(index) ?: getEntryForIndex(index).y
        return when (Math.signum(signum)) {
            // If the color list has no slot at the needed position, -1 is returned instead.
            0f, 1f -> mColors.getOrNull(0) ?: -1
            else -> mColors.getOrNull(1) ?: -1
        }
    }
}
