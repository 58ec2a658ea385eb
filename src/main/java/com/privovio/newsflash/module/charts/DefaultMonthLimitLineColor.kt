package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * Callable object that resolves resource color_3c3c3c through getColor each time it is invoked.
 */
internal object DefaultMonthLimitLineColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_3c3c3c)
    }
}
