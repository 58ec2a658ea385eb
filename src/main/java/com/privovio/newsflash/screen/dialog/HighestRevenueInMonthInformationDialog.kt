/*
 * Shows an information dialog explaining the N in "N-month high": a positive N means revenue is
 * the highest of the past N months including this one, and a negative N means the lowest, for
 * example 14 or -20.
 */
package com.privovio.newsflash.screen.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.privovio.publicfeature.dialog.PublicStyleDialog

/**
 * 創N月新高字眼的說明Dialog
 *
 */
object HighestRevenueInMonthInformationDialog {

    fun show(context: Context) {
        PublicStyleDialog.Builder(context)
            .setTitle("營收創N月新高")
            .setMessage("正值表示創新高次數，例如：14 為過去14個月(含本月)的最大值；\n\n負值表示創新低次數，例如：-20為過去20個月(含本月)的最小值")
            .setPositiveButton(SpannableString(context.getString(com.privovio.newsflash.R.string.i_know)).apply {
                // The black colour span runs from 0 to the label's length, so it covers the whole
                // acknowledgement text.
                setSpan(
                    ForegroundColorSpan(com.privovio.newsflash.module.charts.getColor(com.privovio.newsflash.R.color.black)),
                    0,
                    context.getString(com.privovio.newsflash.R.string.i_know).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            .show()
    }
}
