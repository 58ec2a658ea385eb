/*
 * Appends text to a SpannableStringBuilder, coloring exactly the appended range, and returns the
 * same builder for chaining.
 */
package com.privovio.newsflash.extension

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

fun SpannableStringBuilder.appendWithColor(
    text: String,
    @ColorInt textColor: Int
): SpannableStringBuilder {
    return this.append(text, ForegroundColorSpan(textColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
