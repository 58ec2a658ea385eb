/*
 * Describes one moving-average line: its tag, draw colour, period and whether it is shown. The
 * companion supplies four defaults with periods 5, 20, 60 and 120, all selected, which
 * MaSettingSource overlays with saved values.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting

import android.graphics.Color

data class MaSetting(
    val tag: String,
    val dataColor: Int,
    val value: Int,
    val isSelected: Boolean = true
) {
    companion object {
        const val minValue = 2
        private val ma0 = MaSetting(tag = "ma0", dataColor = Color.parseColor("#1d72c9"), value = 5)
        private val ma1 = MaSetting(tag = "ma1", dataColor = Color.parseColor("#ef9b01"), value = 20)
        private val ma2 = MaSetting(tag = "ma2", dataColor = Color.parseColor("#f2f100"), value = 60)
        private val ma3 =
            MaSetting(tag = "ma3", dataColor = Color.parseColor("#ffa6e6"), value = 120)

        fun getDefaultMaSetting(): List<MaSetting> {
            return listOf(ma0, ma1, ma2, ma3)
        }
    }
}
