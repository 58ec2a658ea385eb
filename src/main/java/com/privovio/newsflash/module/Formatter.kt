/*
 * Holds file-level date and number formatters, each built on first use by `lazy` and then shared
 * by every caller. Date patterns go through a private extension that fixes the locale from
 * `Const.DEFAULT_LOCALE`. Three getters pick a date formatter by divider string.
 */
package com.privovio.newsflash.module

import com.privovio.newsflash.variable.Const
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * Same pattern as `yyyyMMdd_SLASH_FORMATTER`, but a separate instance.
 */
val DATE_FORMATTER_SLASH by lazy { SimpleDateFormat("yyyy/MM/dd", Const.DEFAULT_LOCALE) }

val yyyy_FORMATTER by lazy { "yyyy".toSimpleDateFormat() }
val yyyyMM_FORMATTER by lazy { "yyyyMM".toSimpleDateFormat() }
val yyyyMM_SLASH_FORMATTER by lazy { "yyyy/MM".toSimpleDateFormat() }
val yyyyMMdd_FORMATTER by lazy { "yyyyMMdd".toSimpleDateFormat() }
val yyyyMMdd_SLASH_FORMATTER by lazy { "yyyy/MM/dd".toSimpleDateFormat() }
val MMdd_FORMATTER by lazy { "MMdd".toSimpleDateFormat() }
val MMdd_SLASH_FORMATTER by lazy { "MM/dd".toSimpleDateFormat() }

val HHmm_COLON_FORMATTER by lazy { SimpleDateFormat("HH:mm", Const.DEFAULT_LOCALE) }

val INTEGER_FORMATTER by lazy { DecimalFormat("0") }
/**
 * Groups thousands, so 1234567 gives "1,234,567".
 */
val INTEGER_FORMATTER_THOUSAND_GROUPING by lazy { DecimalFormat("#,##0") }

val DECIMAL_FORMATTER_TENTHS by lazy { DecimalFormat("0.0") }
/**
 * Quoting the percent sign makes it literal text, so no ×100 scaling: 12.34 gives "12.3%", not
 * "1234.0%".
 */
val DECIMAL_FORMATTER_TENTHS_PERCENTAGE by lazy { DecimalFormat("0.0'%'") }
val DECIMAL_FORMATTER_HUNDREDTHS by lazy { DecimalFormat("0.00") }
val DECIMAL_FORMATTER_THOUSANDTHS by lazy { DecimalFormat("0.000") }
val DECIMAL_FORMATTER_HUNDRED_THOUSANDTHS by lazy { DecimalFormat("0.00000") }
val DECIMAL_FORMATTER_MILLIONTHS by lazy { DecimalFormat("0.000000") }
/**
 * The positive and negative subpatterns force a sign: 1.5 gives "+1.50", -0.254 gives "-0.25".
 */
val DECIMAL_SIGNED_FORMATTER_HUNDREDTHS by lazy { DecimalFormat("+0.00;-0.00") }
val DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE by lazy { DecimalFormat("0.00'%'") }

val INTEGER_SIGNED_FORMATTER by lazy { DecimalFormat("+0;-0") }
/**
 * Signed and grouped: 12345 gives "+12,345".
 */
val INTEGER_SIGNED_THOUSAND_GROUPING_FORMATTER by lazy { DecimalFormat("+#,##0;-#,##0") }

// Unknown dividers fall back to the formatter without a divider.
fun getyyyyMMFormatter(divider: String = "") =
    when (divider) {
        "" -> yyyyMM_FORMATTER
        "/" -> yyyyMM_SLASH_FORMATTER
        else -> yyyyMM_FORMATTER
    }

/**
 * Only "/" picks the slash form, as in the yyyyMM getter.
 */
fun getyyyyMMddFormatter(divider: String = "") =
    when (divider) {
        "" -> yyyyMMdd_FORMATTER
        "/" -> yyyyMMdd_SLASH_FORMATTER
        else -> yyyyMMdd_FORMATTER
    }

fun getMMddFormatter(divider: String = "") =
    when (divider) {
        "" -> MMdd_FORMATTER
        "/" -> MMdd_SLASH_FORMATTER
        else -> MMdd_FORMATTER
    }

/**
 * Used by the lazy date formatters above.
 */
private fun String.toSimpleDateFormat() = SimpleDateFormat(this, Const.DEFAULT_LOCALE)
