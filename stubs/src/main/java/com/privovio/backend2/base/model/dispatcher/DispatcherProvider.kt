// Stand-in for the maker's backend2 client (base): which dispatcher computing work runs on.
package com.privovio.backend2.base.model.dispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {
    fun compute(): CoroutineDispatcher
}

class DefaultDispatcherProvider : DispatcherProvider {
    override fun compute(): CoroutineDispatcher = Dispatchers.Default
}
