/*
 * Each constant builds and shows an AlertDialog explaining why external-storage permission is
 * needed, one for uploading and one for downloading. Attempt picks the wording. First explains the
 * need, with the app's label inside the message, and offers only a positive button. Retry reports
 * the failure and offers cancel plus a button to set the permission again. The callbacks run only
 * from button clicks, so onNegative is never called for a First dialog.
 */
package com.privovio.newsflash.utils

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.privovio.newsflash.R

enum class ExternalStorageRequestDialog {
    Upload {
        override fun show(
            context: Context,
            attempt: Attempt,
            onPositive: () -> Unit,
            onNegative: () -> Unit
        ) {
            val builder = AlertDialog.Builder(context)
            when (attempt) {
                Attempt.First -> {
                    // The manifest label must be a string resource, because otherwise labelRes is
                    // 0 and getString throws.
                    val appName = context.getString(context.applicationInfo.labelRes)
                    val msg = context.getString(R.string.let_app_upload_from_storage, appName)

                    builder.setTitle(R.string.need_external_storage_permission)
                        .setMessage(msg)
                        .setPositiveButton(R.string.i_know) {_,_ ->
                            onPositive.invoke()
                        }
                }
                Attempt.Retry -> {
                    // Retry has two buttons: cancel calls onNegative, and the set-again button
                    // calls onPositive.
                    builder.setTitle(R.string.upload_failed)
                        .setMessage(R.string.please_set_permission_before_upload)
                        .setNegativeButton(R.string.cancel) { _,_ ->
                            onNegative.invoke()
                        }
                        .setPositiveButton(R.string.set_permission_again) { _,_ ->
                            onPositive.invoke()
                        }
                }
            }
            // The builder keeps its default cancelability, so back or an outside touch dismisses
            // it without calling either callback.
            builder.show()
        }
    },
    /**
     * Same flow as Upload, with only the download string resources swapped in.
     */
    Download {
        override fun show(
            context: Context,
            attempt: Attempt,
            onPositive: () -> Unit,
            onNegative: () -> Unit
        ) {
            val builder = AlertDialog.Builder(context)
            when (attempt) {
                Attempt.First -> {
                    val appName = context.getString(context.applicationInfo.labelRes)
                    val msg = context.getString(R.string.let_app_download_to_storage, appName)

                    builder.setTitle(R.string.need_external_storage_permission)
                        .setMessage(msg)
                        .setPositiveButton(R.string.i_know) {_,_ ->
                            onPositive.invoke()
                        }
                }
                Attempt.Retry -> {
                    builder.setTitle(R.string.download_failed)
                        .setMessage(R.string.please_set_permission_before_download)
                        .setNegativeButton(R.string.cancel) { _,_ ->
                            onNegative.invoke()
                        }
                        .setPositiveButton(R.string.set_permission_again) { _,_ ->
                            onPositive.invoke()
                        }
                }
            }
            builder.show()
        }
    };

    /**
     * These defaults carry over to both overrides, so callers may omit either callback.
     */
    abstract fun show(
        context: Context,
        attempt: Attempt,
        onPositive: () -> Unit = {},
        onNegative: () -> Unit = {}
    )

    /**
     * Chooses between the first explanation and the later message shown after the action failed
     * without permission.
     */
    enum class Attempt {
        First,
        Retry,
    }
}
