package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * Callable object that looks up resource color_73ffffff via getColor on every invoke.
 */
internal object DefaultLineColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_73ffffff)
    }
}
