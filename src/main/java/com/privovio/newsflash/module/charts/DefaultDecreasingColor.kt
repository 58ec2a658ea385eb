/*
 * Callable object that looks up resource color_39b54a via getColor on every invoke.
 */
package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

internal object DefaultDecreasingColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_39b54a)
    }
}
