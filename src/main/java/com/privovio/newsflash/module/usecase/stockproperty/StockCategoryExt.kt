/*
 * Formats prices by stock category and wraps them in colored spans relative to a reference price.
 * ETF and ETN prices always use DECIMAL_FORMATTER_HUNDREDTHS, and other categories pick a
 * formatter by price size. The public getFormatPriceWithColor first checks whether the price sits
 * at limit up or limit down. If it does, the price gets white text on a background in the relative
 * color. Otherwise the private overload colors only the text.
 */
package com.privovio.newsflash.module.usecase.stockproperty

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import com.privovio.newsflash.extension.isValid
import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS
import com.privovio.newsflash.module.DECIMAL_FORMATTER_TENTHS
import com.privovio.newsflash.module.INTEGER_FORMATTER
import com.privovio.newsflash.module.StockUtils
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import java.text.DecimalFormat

private const val DASH = "-"

/**
 * Determines whether the stock is an exchange traded category (ETF or ETN).
 */
private fun StockCategory.isExchangeTraded(): Boolean {
    return this == StockCategory.ETF || this == StockCategory.ETN
}

/**
 * Determines whether the stock is an ETF.
 */
fun StockCategory.isETF(): Boolean {
    return this == StockCategory.ETF
}

/**
 * Formats the price by stock category; null or NaN gives a dash.
 */
fun StockCategory.formatPrice(price: Double?): String {
    // `price?.isNaN() == false` is true only for a non-null, non-NaN price, so null and NaN both
    // give the dash, and price is smart-cast to non-null inside.
    return if (price?.isNaN() == false) {
        if (isExchangeTraded()) {
            DECIMAL_FORMATTER_HUNDREDTHS.format(price)
        } else {
            // For other categories, 1200.0 uses INTEGER_FORMATTER, 75.3 uses the tenths formatter
            // and 49.99 uses the hundredths formatter.
            price.getDecimalFormat().format(price)
        }
    } else {
        DASH
    }
}

fun StockCategory.formatPrice(price: Float?): String {
    return formatPrice(price?.toDouble())
}

/**
 * 依據股票類別,給予不同的格式化.
 * 1. 依據現價 格式化
 * 2. 依據漲/跌,給顏色.
 * 3. 依據漲跌停,給予背景顏色.
 */
fun StockCategory.getFormatPriceWithColor(
    price: Double,
    referencePrice: Double,
    limitUp: Double,
    limitDown: Double
): CharSequence {
    // A price of 0.0 never takes the highlighted branch, even when a limit is also 0.0. The price
    // must also pass isValid and match a limit according to StockUtils.isPriceEqual.
    return if (price != 0.0 &&
        price.isValid() &&
        (StockUtils.isPriceEqual(price, limitUp) ||
            StockUtils.isPriceEqual(price, limitDown))
    ) {
        val result = StockUtils.getRelativePriceColor(price, referencePrice)
        // Both spans are set after appending, so `length` covers the whole formatted text.
        SpannableStringBuilder().apply {
            append(formatPrice(price))
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                BackgroundColorSpan(result),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        // Prices that are not at a limit, or are zero or invalid, fall through to the overload
        // that sets only a foreground color.
        getFormatPriceWithColor(price, referencePrice)
    }
}

private fun StockCategory.getFormatPriceWithColor(
    price: Double,
    referencePrice: Double
): CharSequence {
    // The same color StockUtils gives for price against reference becomes the text color here, not
    // a background.
    val result = StockUtils.getRelativePriceColor(price, referencePrice)
    return SpannableStringBuilder().apply {
        append(formatPrice(price))
        setSpan(
            ForegroundColorSpan(result),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Gets the decimal format by price range.
 */
private fun Double.getDecimalFormat(): DecimalFormat {
    // The branches are checked from the largest threshold down, so 1000.0 matches the integer
    // branch and exactly 50.0 gets tenths. Negative prices fall to hundredths.
    return when {
        this >= 1000 -> INTEGER_FORMATTER
        this >= 50 -> DECIMAL_FORMATTER_TENTHS
        else -> DECIMAL_FORMATTER_HUNDREDTHS
    }
}
