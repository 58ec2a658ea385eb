/*
 * Shows a dialog explaining this period's return, the stock-picking return after each monthly
 * revenue release, offered as a monthly performance reference.
 */
package com.privovio.newsflash.screen.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.privovio.publicfeature.dialog.PublicStyleDialog

/**
 * 本期報酬率的說明Dialog
 *
 */
object ThisPeriodReturnDialog {

    fun show(context: Context) {
        PublicStyleDialog.Builder(context)
            .setTitle("本期報酬率")
            .setMessage("每月營收公布後的選股報酬率，供投資人每個月做績效參考")
            .setPositiveButton(SpannableString(context.getString(com.privovio.newsflash.R.string.i_know)).apply {
                // The span covers indices 0 to the label's length, colouring all of the
                // acknowledgement text black, while the message itself is plain text with no
                // spans.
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
