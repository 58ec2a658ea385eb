package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * Callable object that resolves resource color_ea272d through getColor each time it is invoked.
 */
internal object DefaultIncreasingColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_ea272d)
    }
}
