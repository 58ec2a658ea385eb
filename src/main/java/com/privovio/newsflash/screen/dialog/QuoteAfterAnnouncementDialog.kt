/*
 * Shows a dialog explaining the stock's price gain from the revenue announcement until now, with
 * an acknowledgement button whose label is coloured black.
 */
package com.privovio.newsflash.screen.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.privovio.publicfeature.dialog.PublicStyleDialog

/**
 * 公布後股價漲幅的說明Dialog
 *
 */
object QuoteAfterAnnouncementDialog {

    fun show(context: Context) {
        PublicStyleDialog.Builder(context)
            .setTitle("公布後股價漲幅說明")
            .setMessage("營收公布至今的股價漲幅，投資人可判斷股價是否上漲")
            .setPositiveButton(SpannableString(context.getString(com.privovio.newsflash.R.string.i_know)).apply {
                // Start 0 and the label's length make the colour cover the whole button text, and
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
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
