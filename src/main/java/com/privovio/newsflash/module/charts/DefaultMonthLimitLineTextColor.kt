package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * Callable object that looks up resource color_999999 via getColor on every invoke.
 */
internal object DefaultMonthLimitLineTextColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_999999)
    }
}
