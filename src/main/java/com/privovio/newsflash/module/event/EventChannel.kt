package com.privovio.newsflash.module.event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A shortcut to explicit cast for the [Channel] that offers a send operation upfront
 * The method signature is a one to one mapping of [Channel] constructor
 */

@Suppress("FunctionName")
fun <E> eventChannel(
    capacity: Int = 16,
    onBufferOverflow: BufferOverflow = BufferOverflow.DROP_OLDEST,
    onUndeliveredElement: ((Event<E>) -> Unit)? = null,
): Channel<Event<E>> = Channel(capacity, onBufferOverflow, onUndeliveredElement)
