/*
 * Shows a reminder dialog defining the 偷漲 label as a rise of more than 5% in the three days before
 * the revenue announcement.
 */
package com.privovio.newsflash.screen.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.privovio.publicfeature.dialog.PublicStyleDialog

/**
 * 偷漲字眼的說明Dialog
 *
 */
object StockDialog {

    fun show(context: Context) {
        PublicStyleDialog.Builder(context)
            .setTitle("提醒說明")
            .setMessage("偷漲：營收公布日前三日漲幅超過5%。")
            .setPositiveButton(SpannableString(context.getString(com.privovio.newsflash.R.string.i_know)).apply {
                // The colour is resolved through the charts module's getColor rather than the
                // context, and it spans the full acknowledgement label.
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
