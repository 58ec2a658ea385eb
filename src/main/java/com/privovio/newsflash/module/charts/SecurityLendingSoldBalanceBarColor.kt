/*
 * Supplies a three-entry bar palette as a callable: resource color_80baca twice, then the white
 * resource, all resolved anew on each invoke.
 */
package com.privovio.newsflash.module.charts

import com.privovio.newsflash.R

/**
 * 借券賣出餘額的顏色
 */
internal object SecurityLendingSoldBalanceBarColor : () -> List<Int> {
    override fun invoke(): List<Int> {
        return listOf(
            getColor(R.color.color_80baca),
            getColor(R.color.color_80baca),
            getColor(R.color.white)
        )
    }
}
