package com.privovio.newsflash.module.charts

import android.graphics.Color

/**
 * Callable object that always returns the constant Color.WHITE, with no resource lookup.
 */
internal object DefaultHighLightColor : () -> Int {
    override fun invoke(): Int {
        return Color.WHITE
    }
}
