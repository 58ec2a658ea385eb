/*
 * Shows the market-expectation information dialog. Its message explains that actual year-to-date
 * revenue is compared with institutional forecasts by [(actual/forecast)-1]*100% and sorted into
 * five bands, and the dialog closes with a black acknowledgement button.
 */
package com.privovio.newsflash.screen.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.privovio.publicfeature.dialog.PublicStyleDialog

/**
 * 市場預期的說明Dialog
 *
 */
object MarketDialog {

    fun show(context: Context) {
        PublicStyleDialog.Builder(context)
            .setTitle("市場預期")
            .setMessage(
                SpannableString("市場預期是指「今年實際累計營收」相比「法人預期今年累計營收」是否符合預期。\n\n" +
                        "投資人可參考實際累計營收是否符合法人預期。\n\n" +
                        "計算 [(實際營收/預估營收)-1]* 100%，並依數值判斷以下狀態\n\n" +
                        "1.遠高於預期：成長率差額>20%\n2.高於預期：10% >成長率差額≦20%\n" +
                        "3.符合預期：-10%≧成長率差額≦10%\n4.低於預期：-20%≧成長率差額<-10%\n5.遠低於預期：-20%<成長率差額"
                ).apply {
                    // 97 and 202 are character offsets into the message above, and the span sets
                    // that range to 14dp (true means dip). Editing the text shifts what the range
                    // covers, and an end beyond the string's length makes setSpan throw.
                    setSpan(
                        AbsoluteSizeSpan(14, true),
                        97,
                        202,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            )
            .setPositiveButton(SpannableString(context.getString(com.privovio.newsflash.R.string.i_know)).apply {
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
