/*
 * Shows a reminder dialog explaining that an announcement date which differs from the release date
 * marks a newly listed or transferred company, dismissed with a black-labelled acknowledgement
 * button.
 */
package com.privovio.newsflash.screen.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.privovio.publicfeature.dialog.PublicStyleDialog

/**
 * 公告日與發布日期不同的說明Dialog
 *
 */
object ReleaseDateDialog {

    fun show(context: Context) {
        PublicStyleDialog.Builder(context)
            .setTitle("提醒說明")
            .setMessage("若出現公告日與發布時間日期不相同，是因爲公司新上市櫃或轉上市櫃，投資者可注意這些公司的營收狀況。")
            .setPositiveButton(SpannableString(context.getString(com.privovio.newsflash.R.string.i_know)).apply {
                // The label string is fetched twice, once for the text and once for its length, so
                // both reads must resolve the same resource.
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
