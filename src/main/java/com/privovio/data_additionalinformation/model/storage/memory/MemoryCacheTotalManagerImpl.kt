/*
 * Combines nine in-memory cache managers into one process-wide object that implements all their
 * interfaces by Kotlin delegation, forwarding each call to the matching manager. All nine receive
 * the same time and dispatcher providers. Callers get it only through getInstance, which builds it
 * once.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * The private constructor limits creation to getInstance, and the delegation clauses build the
 * nine delegate objects once for each instance.
 */
internal class MemoryCacheTotalManagerImpl private constructor(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : MemoryCacheTotalManager,
    MemoryCacheAllManager by MemoryCacheAllManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousAllManager by MemoryCachePreviousAllManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheTargetManager by MemoryCacheTargetManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousTargetManager by MemoryCachePreviousTargetManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheMultipleManager by MemoryCacheMultipleManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousMultipleManager by MemoryCachePreviousMultipleManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheOtherQueryManager by MemoryCacheOtherQueryManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCachePreviousOtherQueryManager by MemoryCachePreviousOtherQueryManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider),
    MemoryCacheSignalManager by MemoryCacheSignalManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider) {
    companion object {
        /**
         * Volatile makes an instance written by one thread visible to threads that read it outside
         * the lock.
         */
        @Volatile
        private var instance: MemoryCacheTotalManager? = null

        /**
         * The arguments matter only on the first call; for example, a different timeProvider
         * passed after the instance exists is ignored, and the existing object is returned.
         */
        fun getInstance(
            timeProvider: TimeProvider = TimeProviderImpl(),
            dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
        ): MemoryCacheTotalManager =
            instance ?: synchronized(this) {
                // This second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: MemoryCacheTotalManagerImpl(timeProvider, dispatcherProvider).also {
                    instance = it
                }
            }
    }
}
