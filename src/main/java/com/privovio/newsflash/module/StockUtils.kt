/*
 * Formats and colors stock quote numbers for display. The number of decimals in price text depends
 * on the price's size, and NaN inputs print as a dash. The tick helpers move a price one tick up
 * or down, with tick sizes set by price band. Color and icon choices compare values through
 * isPriceEqual within a small tolerance, so values near zero or near the reference count as flat.
 */
package com.privovio.newsflash.module

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.privovio.newsflash.R
import com.privovio.newsflash.module.newsflash.ColorCollection
import java.text.DecimalFormat

object StockUtils {
    fun formatPrice(price: Double): String {
        return if (price.isNaN()) {
            "-"
        } else {
            // Precision comes from the price itself, through getDecimalFormat.
            getDecimalFormat(price).format(price)
        }
    }

    /**
     * 格式化成品
     */
    fun formatPrice(price: Float): String {
        return if (price.isNaN()) {
            "-"
        } else {
            formatPrice(price.toDouble())
        }
    }

    /**
     * 依股票成交價取得相應格式化工具類別
     */
    fun getDecimalFormat(price: Double): DecimalFormat {
        // The lower bound of each band is inclusive: exactly 1000 uses INTEGER_FORMATTER and
        // exactly 100 uses DECIMAL_FORMATTER_TENTHS. NaN fails both tests and falls through to
        // DECIMAL_FORMATTER_HUNDREDTHS.
        return when {
            price >= 1000 -> INTEGER_FORMATTER
            price >= 100 -> DECIMAL_FORMATTER_TENTHS
            else -> DECIMAL_FORMATTER_HUNDREDTHS
        }
    }

    /**
     * 格式化漲跌數字
     */
    fun formatPriceChanged(nowPrice: Double, priceChanged: Double): String {
        // The change uses the precision of the current price, so a change of 2.5 on a price of 150
        // goes through DECIMAL_FORMATTER_TENTHS. A current price of zero is printed as a dash.
        return if (nowPrice == 0.0 || nowPrice.isNaN() || priceChanged.isNaN()) {
            "-"
        } else {
            getDecimalFormat(nowPrice).format(priceChanged)
        }
    }

    /**
     * The upper bounds are exclusive: 9.99 steps up by 0.01, while 10.0 steps up by 0.05 to 10.05.
     */
    fun getNextTickPrice(price: Double) = when {
        price.isNaN() -> price
        price < 10.0 -> price + 0.01
        price < 50.0 -> price + 0.05
        price < 100.0 -> price + 0.1
        price < 500.0 -> price + 0.5
        price < 1000.0 -> price + 1.0
        else -> price + 5.0
    }

    fun getPreviousTickPrice(price: Double): Double {
        return if (price.isNaN()) {
            price
        } else price - getPreviousTick(price)
    }

    /**
     * Bounds here are inclusive, unlike getNextTickPrice, so a price on a boundary steps down by
     * the smaller tick. For example, 10.0 goes down by 0.01 to 9.99, which reverses the step up
     * from 9.99.
     */
    fun getPreviousTick(price: Double): Double {
        return when {
            price.isNaN() -> price
            price <= 10.0 -> 0.01
            price <= 50.0 -> 0.05
            price <= 100.0 -> 0.1
            price <= 500.0 -> 0.5
            price <= 1000.0 -> 1.0
            else -> 5.0
        }
    }

    fun isPriceEqual(p1: Double, p2: Double): Boolean {
        return isPriceEqual(p1, p2, 0.0001)
    }

    fun isPriceEqual(p1: Double, p2: Double, deviation: Double): Boolean {
        // A NaN on either side makes the prices unequal, even NaN against NaN. With the default
        // tolerance of 0.0001, 10.00005 counts as equal to 10.0.
        return !p1.isNaN() && !p2.isNaN() && Math.abs(p1 - p2) < deviation
    }

    /**
     * 現階段為默認色,有需要調整再到這邊做調整
     */
    fun getRelativePriceColor(price: Double, referencePrice: Double): Int {
        // A price within 0.0001 of zero stays white, whatever the reference price is.
        return if (isPriceEqual(price, referencePrice) || isPriceEqual(price, 0.0)) {
            Color.WHITE
        } else if (price > referencePrice) {
            ColorCollection.PRICE_GO_UP
        } else {
            ColorCollection.PRICE_GO_DOWN
        }
    }

    /**
     * 取最即時價格的顏色
     * 依漲跌正負召該筆資訊取真實資訊,有需要改回傳預設色到這邊修改
     */
    fun getRelativePriceColor(priceChanged: Double): Int {
        // A change within 0.0001 of zero counts as flat, so a change of 0.00005 is shown white.
        return if (isPriceEqual(priceChanged, 0.0) || priceChanged.isNaN()) {
            Color.WHITE
        } else if (priceChanged > 0) {
            ColorCollection.PRICE_GO_UP
        } else {
            ColorCollection.PRICE_GO_DOWN
        }
    }


    fun getFormatPriceWithColor(price: Double, referencePrice: Double): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(formatPrice(price))
        val relativePriceColor = getRelativePriceColor(price, referencePrice)
        // The color span covers the whole text, including the dash printed for NaN.
        builder.setSpan(ForegroundColorSpan(relativePriceColor), 0, builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * 根據漲跌值，產生向上、平盤、向下等圖示資源檔
     * 預設平盤無圖示
     */
    fun getPriceChangedSignDrawableResource(priceChange: Double): Int {
        // 0 means no icon. It is returned for NaN and for any change within 0.0001 of zero.
        var drawableResource = 0
        if (!priceChange.isNaN()) {
            if (!isPriceEqual(priceChange, 0.0)) {
                drawableResource =
                        if (priceChange > 0) R.drawable.ic_triangle_rise else R.drawable.ic_triangle_down
            }
        }

        return drawableResource
    }


    /**
     * Returns the same result as getPriceChangedSignDrawableResource for every input.
     */
    fun getCustomGroupPriceChangedSignDrawableResource(priceChange: Double): Int {
        var drawableResource = 0
        if (!priceChange.isNaN()) {
            if (!isPriceEqual(priceChange, 0.0)) {
                drawableResource =
                        if (priceChange > 0) R.drawable.ic_triangle_rise else R.drawable.ic_triangle_down
            }
        }

        return drawableResource
    }

    fun formatQuoteChanged(quoteChanged: Double): CharSequence {
        return if (quoteChanged.isNaN()) {
            "-"
        } else DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(quoteChanged)
    }

    fun formatIndexPrice(indexId: String?, price: Double): CharSequence {
        return if (TextUtils.isEmpty(indexId) || price.isNaN()) {
            "-"
        } else {
            getIndexFormatter(indexId).format(price)
        }
    }

    private fun getIndexFormatter(indexId: String?): DecimalFormat {
        // Only TXF1 and TXF1PM are shown without decimals. The null branch is never reached from
        // formatIndexPrice, which returns a dash first for a null id.
        return when (indexId) {
            null -> DECIMAL_FORMATTER_HUNDREDTHS
            "TXF1", "TXF1PM" -> INTEGER_FORMATTER
            else -> DECIMAL_FORMATTER_HUNDREDTHS
        }
    }
}
