/*
 * Implements every Transition.TransitionListener callback as a no-op, so an open subclass
 * overrides only the events it needs.
 */
package com.privovio.newsflash.module.components

import android.transition.Transition

open class TransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionEnd(transition: Transition) = Unit
    override fun onTransitionCancel(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}
