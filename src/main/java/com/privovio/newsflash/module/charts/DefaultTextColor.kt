package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * Callable object that resolves resource color_c0c0c0 through getColor each time it is invoked.
 */
internal object DefaultTextColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_c0c0c0)
    }
}
