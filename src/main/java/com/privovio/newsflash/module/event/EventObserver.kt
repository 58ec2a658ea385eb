package com.privovio.newsflash.module.event

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 * [onEventUnhandledContent] is called in onChanged only when the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    /**
     * An already handled event is ignored.
     */
    override fun onChanged(value: Event<T>) {
        value?.eventIfNotHandled?.let { content
            ->
            onEventUnhandledContent(content)
        }
    }
}
