package com.privovio.newsflash.module.event

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A value that is handled once: [eventIfNotHandled] gives it to the first reader only.
 */
open class Event<out T>(private val content: T) {

    private val handled = AtomicBoolean(false)

    /**
     * The content the first time it is read, null afterwards.
     */
    val eventIfNotHandled: T?
        get() = if (handled.compareAndSet(false, true)) content else null
}
