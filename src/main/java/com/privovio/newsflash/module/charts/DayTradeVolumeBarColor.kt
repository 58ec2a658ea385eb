/*
 * Supplies a three-entry bar palette as a callable object, where the first two entries resolve the
 * same resource color_ffb26a.
 */
package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * 當沖量的顏色
 */
internal object DayTradeVolumeBarColor : () -> List<Int> {
    override fun invoke(): List<Int> {
        return listOf(
            getColor(R.color.color_ffb26a),
            getColor(R.color.color_ffb26a),
            getColor(R.color.white)
        )
    }
}
