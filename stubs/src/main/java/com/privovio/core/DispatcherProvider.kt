// Stand-in for the maker's core library (com.privovio.core): the coroutine dispatchers its callers switch to.
package com.privovio.core

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun io(): CoroutineDispatcher
    fun compute(): CoroutineDispatcher
}
