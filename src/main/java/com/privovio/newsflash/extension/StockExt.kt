/*
 * Formats stock prices and quote changes, and chooses color resources, colors and drawables from a
 * value's sign or from fixed thresholds. Each Context-taking getter reads a color resource
 * property and resolves it with getCompatColor. The two TextView helpers set the text to a
 * SpannableStringBuilder colored by the quote change's sign, using toColorSpan and the signColor
 * from NumberExt.
 */
package com.privovio.newsflash.extension

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.stockproperty.StockCategoryPriceFormatter
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import java.text.DecimalFormat
import kotlin.math.sign

/**
 * Shared fallback text for toFormatStockPrice and orDefault.
 */
const val defaultText = "-"

fun Double?.toFormatStockPrice(
    notValidText: String = defaultText
): String {
    // null, NaN and infinity give notValidText, so the !! below is reached only for a real number.
    return if (this.isNotValid()) {
        notValidText
    } else {
        // Fewer decimals as the price grows, with DecimalFormat's default HALF_EVEN rounding:
        // 1234.5 gives "1234", 75.25 gives "75.2", 3.14159 gives "3.14".
        when {
            this!! >= 1000.0 -> {
                DecimalFormat("##0").format(this)
            }
            this >= 50.0 -> {
                DecimalFormat("###.0").format(this)
            }
            else -> {
                DecimalFormat("##0.00").format(this)
            }
        }
    }
}

@ColorInt
fun Double.getSignColor(context: Context): Int {
    return context.getCompatColor(signColorResId)
}

/**
 * 下方給定 Monthly Revenue YoY (月營收YoY，即與去年同期比較) 值的標準
 * >20: Red
 * -20~20: White
 * <-20: Green
 * */
@get:ColorRes
val Double.monthlyRevenueYoySignColor: Int
    get() {
        // Exactly 20.0 or -20.0, and NaN, fall through to white.
        return when {
            this > 20.0 -> {
                R.color.rise_red
            }
            this < -20.0 -> {
                R.color.down_green
            }
            else -> {
                R.color.white
            }
        }
    }

@ColorInt
fun Double.getMonthlyRevenueYoySignColor(context: Context): Int {
    return context.getCompatColor(monthlyRevenueYoySignColor)
}

/**
 * 下方給定 Total revenue YoY (累積營收YoY，即與去年同期比較) 值的標準
 * >0: Red
 * 0: White
 * <0: Green
 * */
@get:ColorRes
val Double.totalRevenueYoySignColor: Int
    get() {
        return when {
            this > 0.0 -> {
                R.color.rise_red
            }
            this < 0.0 -> {
                R.color.down_green
            }
            else -> {
                R.color.white
            }
        }
    }

@ColorInt
fun Double.getTotalRevenueYoySignColor(context: Context): Int {
    return context.getCompatColor(totalRevenueYoySignColor)
}

/**
 * 下方給定 value 要轉成 Double，判斷 對應的 color id
 * >0: Red
 * 0: White
 * <0: Green
 * */
@get:ColorRes
val Double.signColorResId: Int
    get() {
        // Same mapping as signColorId in NumberExt: NaN and 0.0 give white.
        return when {
            this > 0.0 -> {
                R.color.rise_red
            }
            this < 0.0 -> {
                R.color.down_green
            }
            else -> {
                R.color.white
            }
        }
    }

/**
 * 下方給定 value 要轉成 Int，判斷 對應的 color id (null 視為 0)
 * >11: Red
 * <-11: Green
 * 其他: White
 * */
@get:ColorRes
val Int?.highestInMonthSignColorResId: Int
    get() {
        // 11 and -11 stay white; 12 is the first red value, and null counts as 0.
        return when {
            (this ?: 0) > 11 -> {
                R.color.rise_red
            }
            (this ?: 0) < -11 -> {
                R.color.down_green
            }
            else -> {
                R.color.white
            }
        }
    }

@ColorInt
fun Int?.getHighestInMonthSignColor(context: Context): Int {
    return context.getCompatColor(highestInMonthSignColorResId)
}

fun TextView.applyPriceColor(
    stockCategory: StockCategory,
    price: Double,
    quoteChange: Double
) {
    // The color follows quoteChange's sign, not the price.
    text = StockCategoryPriceFormatter(stockCategory).formatPrice(price)
        .toColorSpan(quoteChange.signColor)
}

fun TextView.applyQuoteChangeColor(
    quoteChange: Double,
    isNeedDrawable: Boolean = true
) {
    // quoteChange is taken as already in percent, so 1.234 shows as "1.23%"; NaN shows as "-%" in
    // the neutral color.
    text = quoteChange.toNumberFormat(decimalCount = 2)
        .plus("%").toColorSpan(quoteChange.signColor)

    // When false, any drawable already on the view is left as it is.
    if (isNeedDrawable) {
        setDrawable(quoteChange.signDrawable)
    }
}

@get:DrawableRes
val Double.signDrawable: Int
    get() {
        // NaN.sign is NaN, so NaN, like zero, gets 0, meaning no drawable.
        return if (this.sign > 0.0) {
            R.drawable.ic_triangle_rise
        } else if (this.sign < 0.0) {
            R.drawable.ic_triangle_down
        } else {
            0
        }
    }

fun String?.orDefault() = this ?: defaultText
