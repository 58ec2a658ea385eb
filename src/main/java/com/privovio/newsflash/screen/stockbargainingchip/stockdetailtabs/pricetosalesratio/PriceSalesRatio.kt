/*
 * Holds one dated set of expensive, reasonable and cheap price levels, each with its multiple,
 * plus the close price; default is a placeholder whose numbers are all NaN.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio

import com.privovio.newsflash.extension.taipeiTime

import java.util.Calendar

class PriceSalesRatio(
    val date: Calendar,
    val expensivePrice: Double,
    val expensivePriceMultiple: Double,
    val reasonablePrice: Double,
    val reasonablePriceMultiple: Double,
    val cheapPrice: Double,
    val cheapPriceMultiple: Double,
    val closePrice: Double
) {
    companion object {
        /**
         * The date is taipeiTime with timeInMillis set to 0, the epoch start. NaN never equals
         * itself, including NaN == NaN, so tests for this placeholder must use isNaN.
         */
        val default = PriceSalesRatio(
            date = taipeiTime.apply { timeInMillis = 0L },
            expensivePrice = Double.NaN,
            expensivePriceMultiple = Double.NaN,
            reasonablePrice = Double.NaN,
            reasonablePriceMultiple = Double.NaN,
            cheapPrice = Double.NaN,
            cheapPriceMultiple = Double.NaN,
            closePrice = Double.NaN
        )
    }
}
