/*
 * Formats numbers into display strings and maps signs and thresholds to colors, color resources
 * and drawables. The two formatters first turn null, NaN and infinite Double or Float values into
 * notValidText, then build a DecimalFormat pattern from their arguments. The rate and revenue
 * helpers call into those formatters. The sign helpers pass the receiver's sign to private mappers
 * that each pick one of three values, and the validity helpers treat null, NaN and infinity alike
 * as not valid.
 */
package com.privovio.newsflash.extension

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import com.privovio.newsflash.module.newsflash.ColorCollection
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.sign

/**
 * Colors for zero, positive and negative signs, shared by both signToColor overloads.
 */
private val neutralColor = Color.WHITE
private val positiveColor = ColorCollection.PRICE_GO_UP
private val negativeColor = ColorCollection.PRICE_GO_DOWN

/**
 * Uses Resources.getSystem() display metrics, so no Context is needed to convert a dp count to
 * pixels.
 */
val Number.dp: Float
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

fun Number?.toNumberFormat(
    autoFillZero: Boolean = true,
    decimalCount: Int = 0,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    negativePrefix: String = "-",
    positivePrefix: String = "",
    notValidText: String = "-"
): String {
    // Only Double and Float are checked for NaN and infinity; other Number types such as Int or
    // Long go straight to formatting.
    if (this == null ||
        (this is Double && this.isNotValid()) ||
        (this is Float && this.isNotValid())
    ) {
        return notValidText
    }
    // DecimalFormat() takes its grouping and decimal symbols from the default locale.
    val format = DecimalFormat()
    val sb = StringBuilder()
    // Zero digits force a leading 0 and trailing decimals: decimalCount 2 gives "###,##0.00", so
    // 1234.5 prints as "1,234.50" under comma grouping, while "#" digits drop trailing zeros and
    // give "1,234.5". A negative decimalCount makes repeat throw.
    if (autoFillZero) {
        sb.append("###,##0")
        if (decimalCount != 0) {
            "0".repeat(decimalCount).let {
                sb.append(".")
                sb.append(it)
            }
        }
    } else {
        sb.append("###,###")
        if (decimalCount != 0) {
            "#".repeat(decimalCount).let {
                sb.append(".")
                sb.append(it)
            }
        }
    }
    format.applyPattern(sb.toString())
    // Set after applyPattern so they replace whatever prefixes the pattern produced.
    format.negativePrefix = negativePrefix
    format.positivePrefix = positivePrefix
    // With the default HALF_EVEN and decimalCount 0, 2.5 prints as "2" and 3.5 as "4".
    format.roundingMode = roundingMode
    return format.format(this)
}

/**
 * Same steps as toNumberFormat, but the pattern has no grouping separator, so 1234.5 with
 * decimalCount 2 gives "1234.50".
 */
fun Number?.toNumberFormatNoThousandths(
    autoFillZero: Boolean = true,
    decimalCount: Int = 0,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    negativePrefix: String = "-",
    positivePrefix: String = "",
    notValidText: String = "-"
): String {
    if (this == null ||
        (this is Double && this.isNotValid()) ||
        (this is Float && this.isNotValid())
    ) {
        return notValidText
    }
    val format = DecimalFormat()
    val sb = StringBuilder()
    if (autoFillZero) {
        sb.append("##0")
        if (decimalCount != 0) {
            "0".repeat(decimalCount).let {
                sb.append(".")
                sb.append(it)
            }
        }
    } else {
        sb.append("###")
        if (decimalCount != 0) {
            "#".repeat(decimalCount).let {
                sb.append(".")
                sb.append(it)
            }
        }
    }
    format.applyPattern(sb.toString())
    format.negativePrefix = negativePrefix
    format.positivePrefix = positivePrefix
    format.roundingMode = roundingMode
    return format.format(this)
}

fun Double.toRateNumberFormat(
    autoFillZero: Boolean = true,
    decimalCount: Int = 0,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    negativePrefix: String = "-",
    positivePrefix: String = ""
): String {
    // Scales a fraction to percent: 0.1234 with decimalCount 2 gives "12.34%". The "%" is appended
    // after notValidText too, so NaN gives "-%".
    return (this * 100).toNumberFormat(
        autoFillZero,
        decimalCount,
        roundingMode,
        negativePrefix,
        positivePrefix
    ) + "%"
}

@get:ColorInt
val Long.signColor: Int
    get() {
        // Long.sign is -1, 0 or 1.
        return signToColor(this.sign)
    }

@ColorInt
private fun signToColor(sign: Int): Int {
    return if (sign > 0) {
        positiveColor
    } else if (sign < 0) {
        negativeColor
    } else {
        neutralColor
    }
}

@get:ColorRes
val Double.signColorId: Int
    get() {
        return signToColorId(this.sign)
    }

@get:ColorInt
val Double.signColor: Int
    get() {
        return signToColor(this.sign)
    }

/**
 * Double.sign is NaN for NaN, which fails both comparisons and lands on neutralColor, as 0.0 does.
 */
@ColorInt
private fun signToColor(sign: Double): Int {
    return if (sign > 0.0) {
        positiveColor
    } else if (sign < 0.0) {
        negativeColor
    } else {
        neutralColor
    }
}

@ColorInt
fun Double.getRevenueStateColor(): Int {
    // Bounds are strict: exactly 20.0 or -20.0, and NaN, give white.
    return when {
        this > 20.0 -> {
            ColorCollection.PRICE_GO_UP
        }
        this < -20.0 -> {
            ColorCollection.PRICE_GO_DOWN
        }
        else -> {
            Color.WHITE
        }
    }
}

fun Double.getRevenueString(): String {
    // Values of 100 and above drop decimals, so 123.4 gives "123"; anything lower, negatives
    // included, keeps two, so -500.0 gives "-500.00", and NaN gives "-".
    return when {
        this >= 100 -> {
            toNumberFormatNoThousandths(decimalCount = 0)
        }
        else -> {
            toNumberFormatNoThousandths(decimalCount = 2)
        }
    }
}

fun Number?.toFloatOrZero(): Float {
    return this?.toFloat() ?: 0f
}

fun Number?.toLongOrZero(): Long {
    return this?.toLong() ?: 0L
}

/**
 * False for null, NaN and both infinities.
 */
fun Float?.isValid(): Boolean {
    return this != null && !this.isInfinite() && !this.isNaN()
}

fun Float?.isNotValid(): Boolean {
    return !this.isValid()
}

fun Float.isNotNaN(): Boolean {
    return !this.isNaN()
}

fun Double.isNotNaN(): Boolean {
    return !this.isNaN()
}

fun Double?.isValid(): Boolean {
    return this != null && !this.isInfinite() && !this.isNaN()
}

fun Double?.isNotValid(): Boolean {
    return !this.isValid()
}

fun Double?.isValidAndNotZero(): Boolean {
    return this.isValid() && this != 0.0
}

/**
 * True for null, NaN, infinity and zero.
 */
fun Double?.isNotValidOrIsZero(): Boolean {
    return !isValidAndNotZero()
}

fun Double?.orNaN(): Double {
    return this ?: Double.NaN
}

fun Double?.ifZeroToNaN(): Double {
    // The !! cannot fail because null already makes the check true.
    return if (this.isNotValidOrIsZero()) Double.NaN else this!!
}

fun Double?.isValidOrZero(): Double {
    // Returns the number itself, not a Boolean: null, NaN and infinity become 0.0.
    return if (this.isValid()) this!! else 0.0
}

/**
 * Longs have no NaN, so only null and zero count as invalid.
 */
fun Long?.isValidAndNotZero(): Boolean {
    return this != null && this != 0L
}

fun Long?.isNotValidOrIsZero(): Boolean {
    return !isValidAndNotZero()
}

fun String?.toDoubleOrNaN(): Double {
    // Unparsable text such as "abc" and null both give NaN.
    return this?.toDoubleOrNull() ?: Double.NaN
}

fun String?.toIntOrZero(): Int {
    return this?.toIntOrNull() ?: 0
}

fun String?.toLongOrZero(): Long {
    return this?.toLongOrNull() ?: 0L
}

@get:DrawableRes
val Double.signImgId: Int
    get() {
        // 0 means no drawable; zero and NaN both get it.
        return if (this > 0.0) {
            R.drawable.ic_triangle_rise
        } else if (this < 0.0) {
            R.drawable.ic_triangle_down
        } else {
            0
        }
    }

/**
 * Backs signColorId; zero and NaN map to R.color.white.
 */
@ColorRes
private fun signToColorId(sign: Double): Int {
    return if (sign > 0.0) {
        R.color.rise_red
    } else if (sign < 0.0) {
        R.color.down_green
    } else {
        R.color.white
    }
}
