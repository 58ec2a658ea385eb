/*
 * Defines price formatting on Double; Float prices are widened to Double and forwarded.
 */
package com.privovio.newsflash.module.usecase.stockproperty

interface PriceFormatter {
    fun formatPrice(price: Float): String {
        return formatPrice(price.toDouble())
    }

    fun formatPrice(price: Double): String
}
