/*
 * Context helpers for opening the store listing, reading colours, inflating layouts and checking
 * orientation.
 */
package com.privovio.newsflash.extension

import android.content.Context
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.Uri
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * First tries the market: URI, then falls back to the web listing. The error callback runs only
 * when no activity resolves either one.
 */
fun Context.openPlayStore(applicationId: String, error: (() -> Unit)? = null) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("market://details?id=$applicationId")
        // resolveActivity is checked before each startActivity, so an unhandled intent is never
        // started.
        if (this.resolveActivity(packageManager) != null) {
            // play store app
            startActivity(this)
        } else {
            data = Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
            if (this.resolveActivity(packageManager) != null) {
                // no play store app
                startActivity(this)
            } else {
                // no web page or play store app
                error?.invoke()
            }
        }
    }
}

fun Context.getCompatColor(@ColorRes colorRes: Int): Int {
    // ContextCompat resolves the colour against this context's theme on every API level.
    return ContextCompat.getColor(this, colorRes)
}

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * 获取当前的屏幕方向是否是：竖屏
 */
fun Context.isConfigOrientationPortrait(): Boolean {
    // This matches isVerticalScreen exactly. Both orientation checks are false when the
    // orientation is undefined.
    return resources.configuration.orientation == ORIENTATION_PORTRAIT
}

/**
 * 当前屏幕是否是横屏
 * @return true 表示横屏
 */
fun Context.isHorizontalScreen(): Boolean {
    // Only the landscape constant counts, so any other orientation value returns false.
    return resources.configuration.orientation == ORIENTATION_LANDSCAPE
}

/**
 * 当前屏幕是否是竖屏
 * @return true 表示竖屏
 */
fun Context.isVerticalScreen(): Boolean {
    return resources.configuration.orientation == ORIENTATION_PORTRAIT
}
