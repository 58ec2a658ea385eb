package com.privovio.newsflash.module.charts

import android.graphics.Color

/**
 * Callable object returning the platform constant Color.WHITE directly, without any resource
 * lookup.
 */
internal object DefaultNeutralColor: () -> Int {
    override fun invoke(): Int {
        return Color.WHITE
    }
}
