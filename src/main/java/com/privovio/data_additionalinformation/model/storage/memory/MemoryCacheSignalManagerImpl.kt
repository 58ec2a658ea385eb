/*
 * Keeps Signal lists and their expiry times in two maps keyed by channel and strategy, both
 * guarded by signalMutex so a write or removal updates them together. insertSignal, deleteSignal
 * and clearSignal fill and empty the maps, queryCacheSignal and isExpiredSignal read them, and
 * onInformation edits lists already present. Every call except clearSignal switches to the compute
 * dispatcher before locking.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 依訊號頻道的訊號記憶體快取
 *
 * Each channel is cached per strategy with its own expiry. A pushed [Signal] replaces the signal
 * of the same commodity in every cached copy of its channel, so a later query sees it without
 * waiting for the expiry; a channel that is not cached is left alone.
 */
internal class MemoryCacheSignalManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheSignalManager {

    private val signalMutex = Mutex()
    private val signalMap = mutableMapOf<CacheKey, List<Signal>>()
    private val signalExpiredMap = mutableMapOf<CacheKey, Long>()

    override suspend fun queryCacheSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> = withContext(dispatcherProvider.compute()) {
        signalMutex.withLock {
            runCatching {
                // Each list is copied. Channels without an entry are dropped, and expiry is not
                // checked. For example, channels [a, b] with only a cached give {a: [...]}, and a
                // repeated channel name yields one map entry.
                channels.mapNotNull { channel ->
                    signalMap[CacheKey(channel, strategy)]?.let { signals -> channel to signals.toList() }
                }.toMap()
            }
        }
    }

    override suspend fun insertSignal(strategy: CacheStrategy, signalMap: Map<String, List<Signal>>) {
        withContext(dispatcherProvider.compute()) {
            // Computed once, outside the lock, so every channel in this call shares one expiry.
            val expiredTime =
                cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis
            signalMutex.withLock {
                signalMap.forEach { (channel, signals) ->
                    val key = CacheKey(channel, strategy)
                    // The qualified name is needed because the parameter signalMap shadows the
                    // field.
                    this@MemoryCacheSignalManagerImpl.signalMap[key] = signals
                    signalExpiredMap[key] = expiredTime
                }
            }
        }
    }

    override suspend fun deleteSignal(strategy: CacheStrategy, channels: List<String>) {
        withContext(dispatcherProvider.compute()) {
            signalMutex.withLock {
                channels.forEach { channel ->
                    val key = CacheKey(channel, strategy)
                    signalExpiredMap.remove(key)
                    signalMap.remove(key)
                }
            }
        }
    }

    override suspend fun isExpiredSignal(channel: String, strategy: CacheStrategy): Boolean =
        withContext(dispatcherProvider.compute()) {
            signalMutex.withLock {
                val expiredTime = signalExpiredMap[CacheKey(channel, strategy)]
                // The comparison is strict, so an entry is still fresh at exactly its expiry
                // millisecond; a missing entry counts as expired.
                expiredTime == null || expiredTime < timeProvider.utcTime().timeInMillis
            }
        }

    override suspend fun clearSignal(payloads: List<Any?>?) {
        signalMutex.withLock {
            signalExpiredMap.clear()
            signalMap.clear()
        }
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        // Information that is not a Signal returns here, before any dispatcher switch.
        val signal = information as? Signal ?: return
        withContext(dispatcherProvider.compute()) {
            signalMutex.withLock {
                // The keys are filtered into a new list first, so writing signalMap in the loop
                // does not change what is being iterated. Each strategy's copy of the channel is
                // updated, and expiry times stay as they were.
                signalMap.keys.filter { key -> key.channel == signal.channelId }.forEach { key ->
                    val signals = signalMap[key].orEmpty()
                    // Every signal with the pushed commKey is removed and the new one is appended
                    // last. For example, [A1, B1] plus a pushed A2 becomes [B1, A2].
                    signalMap[key] = signals.filterNot { it.commKey == signal.commKey } + signal
                }
            }
        }
    }

    private data class CacheKey(
        val channel: String,
        val strategy: CacheStrategy
    )
}
