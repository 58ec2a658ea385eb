/*
 * Formats a price according to a fixed stock category and returns the given default string for
 * NaN. STOCK and STOCK_OTC pick a formatter by price size, using the same thresholds as the
 * StockCategory extension. ETF and ETN always use DECIMAL_FORMATTER_HUNDREDTHS.
 */
package com.privovio.newsflash.module.usecase.stockproperty

import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS
import com.privovio.newsflash.module.DECIMAL_FORMATTER_TENTHS
import com.privovio.newsflash.module.INTEGER_FORMATTER
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import java.text.NumberFormat

/**
 * Price formatter by stock category.
 *
 * @property stockCategory 股票類別
 * @property default 給nan的預設字串
 */
class StockCategoryPriceFormatter @JvmOverloads constructor(
    private val stockCategory: StockCategory,
    private val default: String = DASH
) : PriceFormatter {
    override fun formatPrice(price: Double): String {
        return if (price.isNaN())
            default
        else
            stockCategory.getFormatter(price).format(price)
    }

    /**
     * Gets this category Number Formatter.
     */
    private fun StockCategory.getFormatter(price: Double): NumberFormat {
        // This when is used as an expression with no else branch, so it must cover every
        // StockCategory value, and a new category needs a branch here.
        return when (this) {
            StockCategory.STOCK, StockCategory.STOCK_OTC -> when {
                // For example, 1500.0 gives INTEGER_FORMATTER, 50.0 through 999.99 gives tenths,
                // and anything below 50 gives hundredths.
                price >= 1000 -> INTEGER_FORMATTER
                price >= 50 -> DECIMAL_FORMATTER_TENTHS
                else -> DECIMAL_FORMATTER_HUNDREDTHS
            }
            StockCategory.ETF, StockCategory.ETN -> DECIMAL_FORMATTER_HUNDREDTHS
        }
    }

    companion object {
        private const val DASH = "-"
    }
}
