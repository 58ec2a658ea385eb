/*
 * View extensions that play a one-shot fade-out flash. The view is made fully opaque and visible,
 * then fades to transparent and is hidden once the fade ends. Starting a flash cancels any running
 * animation first, so repeated calls restart it instead of stacking.
 */
package com.privovio.newsflash.utils

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.visible

fun View.playAlphaAnimation(flash: Boolean) {
    if (flash) {
        startAlphaAnimation()
    } else {
        cancelAlphaAnimation()
    }
}

fun View.startAlphaAnimation() {
    cancelAlphaAnimation()
    // Alpha is reset first because a cancelled earlier fade can leave the view partly transparent.
    alpha = 1f
    visible()
    // The fade waits 300 ms, then runs over 600 ms, and only onAnimationEnd acts, hiding the view.
    this.animate()
            .alpha(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    gone()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            .setDuration(600)
            .setStartDelay(300)
            .start()
}

fun View.cancelAlphaAnimation() {
    clearAnimation()
    // Stops both a legacy Animation set on the view and any ViewPropertyAnimator run, leaving
    // alpha where it stopped.
    animate().cancel()
}

fun Activity.loadAnimation(id: Int): Animation = AnimationUtils.loadAnimation(this, id)
