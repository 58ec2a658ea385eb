/*
 * Fires a single vibration from a Context or a Fragment, using VibrationEffect from Android O and
 * the deprecated millisecond call below it.
 */
package com.privovio.newsflash.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment

/**
 * Vibrates once for [milliseconds] at the default strength.
 */
fun Context.oneShotVibrate(milliseconds: Long) {
    // Returns quietly when the service is missing or the device has no vibrator.
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (!vibrator.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(milliseconds)
    }
}

/**
 * Does nothing while the fragment has no context.
 */
fun Fragment.oneShotVibrate(milliseconds: Long) {
    context?.oneShotVibrate(milliseconds)
}
