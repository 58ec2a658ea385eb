package com.privovio.newsflash.module.event

import kotlinx.coroutines.flow.Flow

/**
 * Collect [Event] but dispatch only unhandled event values to the given [action]
 * @param action The action to apply to the event values, only when the value has not been handled
 */
suspend inline fun <T> Flow<Event<T>>.collectEvent(
    crossinline action: suspend (T) -> Unit,
) {
    // Values whose eventIfNotHandled is null are skipped, so action never receives them.
    collect {
        it.eventIfNotHandled?.let { value ->
            action(value)
        }
    }
}
