/*
 * Keeps ChartBase lists in memory, keyed by key path, the commKey and minuteInterval parsed from
 * the JSON request value, the processing steps and the cache strategy. Each cache method first
 * turns away any type other than combiner.supportChartBase(), then parses the request, builds a
 * CacheKey and works on three maps under one mutex on the compute dispatcher. insertMultiple
 * merges new entries by index and stamps an expiry from CacheTimeCalculator, queryMultiple returns
 * a copy, and isExpiredMultiple compares that stamp with the current UTC time. Live updates arrive
 * through onInformation, which reaches only keys that insertMultiple has registered, merging into
 * or inserting beside the matching entry and refreshing its expiry.
 */
package com.privovio.publicfeature.additionalinformation.common.candlestick

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheMultipleManager
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * memory cache for chartBase
 */
class MemoryCacheChartBaseManagerImpl(
    private val combiner: AdditionalInformationChartBaseCombiner,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheMultipleManager, AdditionalInformationSocketReceiver {

    /**
     * Data-class equality makes two requests share an entry only when all five fields match;
     * fields of the request value other than commKey and minuteInterval do not take part in the
     * key.
     */
    private data class CacheKey(
        val keyNamePath: List<String>,
        val commKey: String,
        val minuteInterval: Int,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    /**
     * Expiry per key as a millisecond timestamp from timeProvider.utcTime(), written by
     * insertMultiple and onInformation.
     */
    private val candlestickChartExpiredMap = mutableMapOf<CacheKey, Long>()
    /**
     * Cached lists kept sorted by ChartBase's natural ordering, so onInformation can walk them
     * from the end.
     */
    private val candlestickChartMap = mutableMapOf<CacheKey, List<ChartBase>>()
    /**
     * Keys registered per type; insertMultiple returns early for any other type, so only the
     * supportChartBase() entry is filled, and onInformation reads only that one.
     */
    private val kClassToCacheKeysMap = mutableMapOf<KClass<*>, MutableSet<CacheKey>>()
    /**
     * Guards all three maps. kotlinx Mutex is not reentrant, so nothing run inside a locked block
     * may call back into these methods.
     */
    private val candlestickChartMutex = Mutex()

    override suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            // A type this cache does not serve always reads as expired, so the caller refetches
            // rather than relying on this cache.
            if (typeKClass != combiner.supportChartBase()) {
                return@withContext true
            }

            // Parsing must happen before the lock; any exception from fromJsonString escapes
            // before any map is touched.
            val requestValue = CandlestickChartTickRequestValue.fromJsonString(value)
            val cacheKey = CacheKey(
                keyNamePath = keyNamePath,
                commKey = requestValue.commKey,
                minuteInterval = requestValue.minuteInterval,
                processingSteps = processingSteps,
                strategy = strategy
            )

            // No stamp counts as expired; a stamp equal to the current time is not yet expired,
            // since the comparison is strict.
            candlestickChartMutex.withLock {
                val expiredTime = candlestickChartExpiredMap[cacheKey]
                if (expiredTime != null) {
                    expiredTime < timeProvider.utcTime().timeInMillis
                } else {
                    true
                }
            }
        }
    }

    override suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            if (typeKClass != combiner.supportChartBase()) {
                return@withContext
            }

            // Items that are not ChartBase are dropped silently; an empty result still creates the
            // key and refreshes its expiry.
            val chartBaseList = informationList.filterIsInstance<ChartBase>()
            val requestValue = CandlestickChartTickRequestValue.fromJsonString(value)
            val cacheKey = CacheKey(
                keyNamePath = keyNamePath,
                commKey = requestValue.commKey,
                minuteInterval = requestValue.minuteInterval,
                processingSteps = processingSteps,
                strategy = strategy
            )

            candlestickChartMutex.withLock {
                // getOrPut leaves an empty list in the map for a new key, which the else branch
                // then replaces with the sorted input.
                val old = candlestickChartMap.getOrPut(cacheKey) { emptyList() }
                if (old.isNotEmpty()) {
                    candlestickChartMap[cacheKey] =
                        (old + chartBaseList).groupBy { it.index }.mapValues {
                            if (it.value.size > 1) {
                                it.value.max()
                            } else {
                                it.value[0]
                            }
                        }.values.toList().sorted()
                } else {
                    candlestickChartMap[cacheKey] = chartBaseList.sorted()
                }

                // Registration is what lets onInformation find this key; without it live updates
                // would skip the entry.
                if (kClassToCacheKeysMap[typeKClass] == null) {
                    kClassToCacheKeysMap[typeKClass] = mutableSetOf()
                }
                kClassToCacheKeysMap[typeKClass]?.add(cacheKey)

                // Expiry is recomputed from now on every insert, so repeated inserts keep
                // extending the entry's life.
                val newExpiredTime =
                    cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis
                candlestickChartExpiredMap[cacheKey] = newExpiredTime
            }
        }
    }

    override suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        withContext(dispatcherProvider.compute()) {
            if (typeKClass != combiner.supportChartBase()) {
                return@withContext
            }

            val requestValue = CandlestickChartTickRequestValue.fromJsonString(value)
            val cacheKey = CacheKey(
                keyNamePath = keyNamePath,
                commKey = requestValue.commKey,
                minuteInterval = requestValue.minuteInterval,
                processingSteps = processingSteps,
                strategy = strategy
            )

            candlestickChartMutex.withLock {
                // All three maps are cleared together so no key keeps an expiry or registration
                // without data.
                candlestickChartExpiredMap.remove(cacheKey)
                kClassToCacheKeysMap[typeKClass]?.remove(cacheKey)
                candlestickChartMap.remove(cacheKey)
            }
        }
    }

    override suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            if (typeKClass != combiner.supportChartBase()) {
                return@withContext emptyList()
            }

            val requestValue = CandlestickChartTickRequestValue.fromJsonString(value)
            val cacheKey = CacheKey(
                keyNamePath = keyNamePath,
                commKey = requestValue.commKey,
                minuteInterval = requestValue.minuteInterval,
                processingSteps = processingSteps,
                strategy = strategy
            )

            candlestickChartMutex.withLock {
                // toList() hands back a new list, so callers cannot see later reassignments made
                // under the lock.
                candlestickChartMap[cacheKey]?.toList() ?: emptyList()
            }
        }
    }

    override suspend fun clearMultiple(payloads: List<Any?>?) {
        // payloads is ignored; every entry of every key is removed.
        withContext(dispatcherProvider.compute()) {
            candlestickChartMutex.withLock {
                // Data, expiry and the registered keys are cleared.
                candlestickChartExpiredMap.clear()
                candlestickChartMap.clear()
                kClassToCacheKeysMap.clear()
            }
        }
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        withContext(dispatcherProvider.compute()) {
            candlestickChartMutex.withLock {
                // Keys are copied first so the map can be reassigned while iterating. clearMultiple
                // also drops the registered keys, so a live update touches none of them until they
                // are inserted again.
                val cacheKeys = kClassToCacheKeysMap[combiner.supportChartBase()]?.toList() ?: emptyList()
                for (cacheKey in cacheKeys) {
                    // A registered key whose list is missing or empty is rebuilt from this single
                    // information.
                    val old = candlestickChartMap[cacheKey] ?: emptyList()

                    if (old.isNotEmpty()) {
                        // merge or insert
                        val updated = old.toMutableList()
                        // The list is walked from the last entry back. Zero merges into that
                        // entry, a negative result inserts right after it, and a positive result on
                        // every entry down to the first inserts at the front.
                        for (i in old.indices.reversed()) {
                            // The sign alone decides the position, as the existing comment lays
                            // out. Example: with three entries, positive results for the last two
                            // and a negative one for the first place the new entry at position 1.
                            val compareToIndex = combiner.compareToIndex(old[i], information)
                            if (compareToIndex == 0) {
                                // merge
                                val merged = combiner.merge(
                                    commKey = cacheKey.commKey,
                                    minuteInterval = cacheKey.minuteInterval,
                                    chartBase = old[i],
                                    information = information
                                ) ?: break
                                // A null from merge breaks out with updated unchanged; the list is
                                // still stored and the expiry still refreshed below.
                                updated[i] = merged
                                break
                            } else if (compareToIndex > 0 && i == 0) {
                                // insert
                                val initialized = combiner.initialize(
                                    commKey = cacheKey.commKey,
                                    minuteInterval = cacheKey.minuteInterval,
                                    information = information
                                ) ?: break
                                // A positive result at every entry puts the information before all
                                // cached entries.
                                updated.add(0, initialized)
                                break
                            } else if (compareToIndex < 0) {
                                // insert
                                val initialized = combiner.initialize(
                                    commKey = cacheKey.commKey,
                                    minuteInterval = cacheKey.minuteInterval,
                                    information = information
                                ) ?: break
                                // Inserting at i + 1 keeps the list sorted when entries after i
                                // compared positive.
                                updated.add(i + 1, initialized)
                                break
                            }
                        }
                        // Written back even when no branch matched or the combiner returned null,
                        // in which case the content is the same as before.
                        candlestickChartMap[cacheKey] = updated
                    } else {
                        // A null here skips the key entirely through continue, leaving its expiry
                        // as it was.
                        val initialized = combiner.initialize(
                            commKey = cacheKey.commKey,
                            minuteInterval = cacheKey.minuteInterval,
                            information = information
                        ) ?: continue
                        candlestickChartMap[cacheKey] = listOf(initialized)
                    }

                    // Each touched key gets a fresh expiry from its own strategy, so a live update
                    // keeps the entry from expiring.
                    val newExpiredTime =
                        cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), cacheKey.strategy).timeInMillis
                    candlestickChartExpiredMap[cacheKey] = newExpiredTime
                }
            }
        }
    }
}
