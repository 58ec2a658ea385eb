/*
 * Makes a view flash. The view is shown fully opaque, then fades to transparent over 600 ms after
 * a 300 ms delay, and is hidden once the fade ends. Each start first cancels any running animation
 * on the view, so repeated calls restart the flash. Null views are ignored.
 */
package com.privovio.newsflash.module

import android.animation.Animator
import android.view.View

object FlashUtils {

    private const val FLASH_FADE_OUT_DURATION = 600
    private const val FLASH_FADE_OUT_START_DELAY = 300


    fun flashOrCancelAnimation(flash: Boolean, view: View?) {
        if (flash) {
            animateViewAlpha(view)
        } else {
            cancelAlphaAnimation(view)
        }
    }

    fun animateViewAlpha(view: View?) {
        if (view != null) {
            val animator = view.animate()
            // Cancelling before alpha is reset stops a fade still running from an earlier call.
            cancelAlphaAnimation(view)
            view.alpha = 1f
            view.visibility = View.VISIBLE
            animator.alpha(0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // When the fade completes, the view ends up invisible as well as
                        // transparent.
                        view.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                })
                .setDuration(FLASH_FADE_OUT_DURATION.toLong())
                .setStartDelay(FLASH_FADE_OUT_START_DELAY.toLong())
                .start()
        }
    }

    fun cancelAlphaAnimation(view: View?) {
        if (view != null) {
            val animator = view.animate()
            view.clearAnimation()
            animator.cancel()
        }
    }

}
