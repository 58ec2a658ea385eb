/*
 * Wraps a String in a SpannableStringBuilder, optionally colored from index 0 to its length.
 */
package com.privovio.newsflash.extension

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun String.toSpan() = SpannableStringBuilder(this)

/**
 * EXCLUSIVE_EXCLUSIVE keeps text inserted at either end uncolored.
 */
fun String.toColorSpan(@ColorInt color: Int) = this.toSpan().apply {
    setSpan(
        ForegroundColorSpan(color),
        0,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
