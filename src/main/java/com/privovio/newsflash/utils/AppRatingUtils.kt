/*
 * Shows a rating dialog with three choices and the app name in its title. Each choice logs a
 * Flurry event tagged with triggerFrom, starts its own action and then calls the matching callback
 * so the caller can record the outcome. Because the dialog is not cancelable, back and outside
 * touches do not close it.
 */
package com.privovio.newsflash.utils

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.privovio.newsflash.R
import com.privovio.newsflash.extension.openPlayStore
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom
import com.privovio.newsflash.screen.crm.CrmActivity

fun showAppRatingDialog(
    context: Context,
    triggerFrom: RatingTriggerFrom,
    onGoRating: () -> Unit, onComment: () -> Unit, onNextTimeRating: () -> Unit
) {
    AlertDialog.Builder(context)
        .setCancelable(false)
        .setTitle("非常感謝您的使用，請問${context.getString(R.string.app_name)}在股海中有幫助到您嗎？")
        .setItems(arrayOf("有幫助，給好評!", "待加強，給建議", "下次再說")) { _, index ->
            when (index) {
                // The index follows the order of the items array, so reordering the labels
                // requires reordering these branches.
                0 -> {
                    FlurryEvent.AppRating.Good(triggerFrom).logEvent()
                    // Opens the store listing for a fixed package name rather than the running
                    // app's package.
                    context.openPlayStore("com.privovio.newsflash")
                    // The callback runs as soon as the store launch call returns, not when the
                    // user comes back.
                    onGoRating()
                }
                1 -> {
                    FlurryEvent.AppRating.Comment(triggerFrom).logEvent()
                    // Opens CrmActivity so the user can write feedback before onComment is called.
                    context.startActivity(CrmActivity.createIntent(context))
                    onComment()
                }
                2 -> {
                    FlurryEvent.AppRating.Bad(triggerFrom).logEvent()
                    // Only logs and notifies the caller, and nothing is opened.
                    onNextTimeRating()
                }
                else -> {
                }
            }
        }
        .show()
}
