/*
 * Colors a price TextView by comparing the price with a reference price. A zero price or a price
 * equal to the reference turns white, and lower and higher prices each get their own color
 * resource. At exactly limit-up or limit-down, the text is replaced by a padded span with white
 * digits on a filled background in that color. getColor resolves color resources through the
 * application instance.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.privovio.newsflash.R
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.screen.NewsFlashApplication

/**
 * 設定字體顏色、首尾紅盤時要變為白字 紅／緣色背景
 * @param price 價格
 * @param refPrice 比較的價格
 */
fun setPriceTextColor(
    textView: TextView,
    price: Double,
    refPrice: Double,
    limitUp: Double,
    limitDown: Double
) {
    // Zero is checked first, so a zero price stays white even when the reference is positive.
    if (price == 0.0) {
        textView.setTextColor(getColor(R.color.white))
        return
    }
    if (price < refPrice) {
        setTextViewTextAndBackgroundColor(textView, price, limitUp, limitDown, getColor(R.color.color_39b54a))
    } else if (price > refPrice) {
        setTextViewTextAndBackgroundColor(textView, price, limitUp, limitDown, getColor(R.color.color_ea272d))
    } else {
        textView.setTextColor(getColor(R.color.white))
    }
}

private fun setTextViewTextAndBackgroundColor(
    textView: TextView,
    price: Double,
    limitUp: Double,
    limitDown: Double,
    color: Int
) {
    // Exact equality with either limit; only this branch replaces the TextView's text, the other
    // only changes its color.
    if (price == limitUp || price == limitDown) {
        val priceLog = " " + StockUtils.formatPrice(price) + " "
        val spannableString = SpannableString(priceLog)
        val length = priceLog.length
        // For "12.5" the padded string " 12.5 " has length 6. The spaces at 0 and 5 take the fill
        // color, indices 1 to 4 are white, and the background covers all 6.
        spannableString.setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(color), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BackgroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
    } else {
        textView.setTextColor(color)
    }
}

/**
 * Uses the application instance, so callers need no Context of their own.
 */
fun getColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(NewsFlashApplication.instance, colorId)
}
