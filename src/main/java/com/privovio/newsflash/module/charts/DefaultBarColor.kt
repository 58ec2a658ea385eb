/*
 * Default bar palette as a callable: defaultIncreasingColor, defaultDecreasingColor, then
 * Color.WHITE, in that order.
 */
package com.privovio.newsflash.module.charts

import android.graphics.Color

internal object DefaultBarColor : () -> List<Int> {
    override fun invoke(): List<Int> {
        return listOf(
            defaultIncreasingColor,
            defaultDecreasingColor,
            Color.WHITE
        )
    }
}
