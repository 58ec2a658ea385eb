/*
 * Callable object that resolves resource color_39c3b5 through getColor each time it is invoked.
 */
package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * Indicator 共用顏色
 */
internal object IndicatorColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_39c3b5)
    }
}
