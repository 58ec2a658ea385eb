/*
 * Callable object that looks up resource color_eea73c via getColor on every invoke.
 */
package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * 買賣超的顏色
 */
internal object NetValueColor : () -> Int {
    override fun invoke(): Int {
        return getColor(R.color.color_eea73c)
    }
}
