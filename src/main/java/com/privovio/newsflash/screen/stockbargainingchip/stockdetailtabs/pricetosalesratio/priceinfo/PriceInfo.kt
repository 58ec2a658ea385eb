/*
 * One chart line's label and value at a point, defaulting to a placeholder title and NaN.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo

data class PriceInfo(
    val title: String = "-倍",
    val value: Double = Float.NaN.toDouble()
)
