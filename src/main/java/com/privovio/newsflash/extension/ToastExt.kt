package com.privovio.newsflash.extension

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Extension functions related to [Toast].
 */

/**
 * Show a normal content [Toast] via [context].
 *
 * @param message The text you want to show for [Context].
 *
 * @return [kotlin.Unit] if the [context] is not null, otherwise null.
 */
fun Context?.toast(message: CharSequence) = this?.run {
    // With a null receiver nothing is shown and the call yields null.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Show a long content [Toast] via [context].
 *
 * @param message The text you want to show for [Context].
 *
 * @return [kotlin.Unit] if the [context] is not null, otherwise null.
 */
fun Context?.longToast(message: CharSequence) = this?.run {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Show a normal content [Toast] in [Fragment] via [context].
 *
 * @param msg The text you want to show for [Context].
 */
fun Fragment.toast(msg: CharSequence) {
    // The context is null when the fragment is not attached, so the toast is skipped.
    context.toast(msg)
}
