/*
 * Tracks the open, close, liquidation and expiry times of CommodityValidTime objects and calls
 * TimeEventListener callbacks when those minutes arrive. A lookup tries the in-memory map first,
 * then the local Room cache, then targetGetter over the network, and each fetched value is written
 * back to the faster tiers. subscribe fetches the times for its targets, files each of the four
 * times into scheduledValidTimesMap under its epoch minute, and starts a single loop that wakes at
 * every minute boundary and runs check. check calls listeners for that minute; for expiry entries
 * it first re-fetches the contract, re-caches it and reschedules it. The public entry points and
 * check take mutex before touching the guarded maps.
 */
package com.privovio.data_additionalinformation.model.timeevent

import android.util.Log
import androidx.annotation.GuardedBy
import androidx.annotation.VisibleForTesting
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTargetGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.data_additionalinformation.model.storage.room.deleteTargets
import com.privovio.data_additionalinformation.model.storage.room.insertTargets
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.TimeEventListener
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Serves both TimeEventManager and AdditionalInformationTimeEventDataSource from one set of
 * caches, schedules and listener lists, so listeners added through either interface see the same
 * events.
 */
internal class TimeEventManagerImpl(
    internal val targetGetter: AdditionalInformationTargetGetter,
    internal val configHelper: AdditionalInformationConfigHelper,
    internal val cacheDatabase: CacheDatabase,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    context: CoroutineContext = EmptyCoroutineContext + Dispatchers.IO
) : TimeEventManager, AdditionalInformationTimeEventDataSource {

    /**
     * 記憶體中的 CommodityValidTime 資料
     */
    @GuardedBy("mutex")
    private val commodityValidTimeMap: MutableMap<CacheKey, CommodityValidTime> = mutableMapOf()

    /**
     * Mapping CommodityValidTime 的 子類別 for Query
     */
    @GuardedBy("mutex")
    private val commodityValidTimeKClassMap =
        mutableMapOf<String, KClass<out CommodityValidTime>>()

    /**
     * 排程，每分鐘偵測一次，看看在這一分鐘開始的事件
     */
    @GuardedBy("mutex")
    private val scheduledValidTimesMap =
        mutableMapOf<Long, MutableList<CommodityValidTimeWithConfig>>()


    /**
     * 依 CacheKey 訂閱的 TimeEvent Listener
     */
    @GuardedBy("mutex")
    private val listenerMap =
        mutableMapOf<CacheKey, MutableList<TimeEventListener>>()

    /**
     * 不指定目標物的 TimeEvent Listener，所有事件都會通知
     */
    @GuardedBy("mutex")
    private val nonFilterListeners = mutableListOf<TimeEventListener>()

    /**
     * SupervisorJob keeps a failing child, such as the check loop, from cancelling the scope or
     * its other children; it is parented on any Job in context, so cancelling that Job stops
     * everything launched here.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(context + SupervisorJob(context[Job]))

    /**
     * 有排程任務在執行
     */
    @GuardedBy("this")
    private var hasStart = false

    /**
     * Holds the minute loop started by scheduleCheck; it is replaced, never run twice at once,
     * because scheduleCheck cancels the previous job first.
     */
    private var checkJob: Job? = null

    /**
     * Not reentrant: code already holding it, such as check or subscribe, must not call another
     * method that takes it again.
     */
    private val mutex = Mutex()
    /**
     * valueConverter and processingStepConverter turn column names, the key path and processing
     * steps into the strings used as DAO query columns; query, insert and delete must build the
     * same strings or rows will not match.
     */
    internal val valueConverter = ValueConverter()
    internal val processingStepConverter = ProcessingStepConverter()

    init {
        // Runs during construction so that the type-name map is being filled before any other
        // member can use it.
        initializeProperties()
    }

    /**
     * 初始化相關內部屬性
     */
    private fun initializeProperties() {
        // This starts undispatched, so it takes the mutex before construction returns. Calls that
        // take the mutex afterwards wait until commodityValidTimeKClassMap has been filled.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Lookups in getCacheKeyByTypeKClass depend on this map; they throw
            // IllegalArgumentException for any type whose commodityTypeName was not registered
            // here.
            mutex.withLock {
                // superclasses lists only direct supertypes, so a config class is registered only
                // when it extends or implements CommodityValidTime directly, not through an
                // intermediate class.
                commodityValidTimeKClassMap.putAll(
                    configHelper.getAllConfigs()
                        .mapNotNull { config ->
                            val isCommodityValidTime = config.typeKClass.superclasses
                                .contains(CommodityValidTime::class)
                            // Configs without a commodityTypeName are skipped, so their types
                            // cannot be subscribed or queried later.
                            val commodityTypeName = config.commodityTypeName
                            if (isCommodityValidTime && commodityTypeName != null) {
                                // The cast is backed by the superclass check above; the map goes
                                // from the commodity type name to the CommodityValidTime subclass
                                // for that name.
                                commodityTypeName to config.typeKClass as KClass<out CommodityValidTime>
                            } else {
                                null
                            }
                        }
                )
            }
        }
    }

    /**
     * Adds the listener under one key per target, loads the times for those targets, schedules
     * their four events and starts the minute loop; any thrown error, including an unknown type,
     * comes back as a failed Result.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> = mutex.withLock {
        return@withLock kotlin.runCatching {
            // Looked up before the loop so that a type without a config fails before any listener
            // is added.
            val config = configHelper.getConfig(typeKClass)

            targets.map { target ->
                val cacheKey = getCacheKeyByTypeKClass(typeKClass, target)
                // Repeated subscriptions with the same listener and target add it again, so that
                // listener is then called once per add.
                listenerMap.getOrPut(cacheKey) {
                    mutableListOf()
                }.add(listener)
            }.also { results ->
                // 準備監聽的 CommodityValidTime
                prepareCommodityValidTime(typeKClass, targets, config)

                // The Result fails if any add reported false.
                require(results.all { it }) {
                    "TimeEventListener has at least one not been added."
                }
            }

            // Only the first call actually launches the loop; later calls return at once because
            // hasStart is already set.
            start()
        }
    }

    /**
     * Registers a listener that receives every event for every target, then makes sure the minute
     * loop runs.
     */
    override suspend fun subscribe(
        listener: TimeEventListener
    ): Result<Unit> = mutex.withLock {
        return@withLock kotlin.runCatching {
            nonFilterListeners.add(listener)
                .also { result ->
                    require(result) {
                        "NonFilter TimeEventListener cannot be add"
                    }
                }

            start()
        }
    }

    /**
     * Removes the listener from each target's list; a target whose list is missing or lacks the
     * listener yields false, and the Result then fails, though removals for the other targets have
     * already been applied.
     */
    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> = mutex.withLock {
        // The explicit Unit type argument discards the Boolean list, so the lambda still yields
        // Unit.
        return@withLock kotlin.runCatching<Unit> {
            targets.map { target ->
                val cacheKey = getCacheKeyByTypeKClass(typeKClass, target)
                listenerMap[cacheKey]?.remove(listener) ?: false
            }.also { results ->
                require(results.all { it }) {
                    "TimeEventListener cannot be remove"
                }
            }
        }
    }

    /**
     * Both [TimeEventManager] and [AdditionalInformationTimeEventDataSource] give this single-target
     * form; it goes to the list form like theirs.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> = subscribe(listener, typeKClass, listOf(target))

    /**
     * Single-target form of the removal, wrapped into a one-element list.
     */
    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> = unsubscribe(listener, typeKClass, listOf(target))

    /**
     * Removes a listener registered without targets; the Result fails if it was not registered.
     */
    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> =
        mutex.withLock {
            return@withLock kotlin.runCatching<Unit> {
                nonFilterListeners.remove(listener)
                    .also { result ->
                        require(result) {
                            "NonFilter TimeEventListener cannot be remove"
                        }
                    }
            }
        }

    /**
     * Returns the time for one target through the three cache tiers while holding mutex.
     */
    override suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime> {
        // The lock is released before mapCatching runs; first() on an empty result list throws
        // NoSuchElementException, which mapCatching turns into a failed Result.
        return mutex.withLock {
            getCommodityValidTimesAndCacheWhenSuccess(
                typeKClass = typeKClass,
                targets = listOf(target)
            )
        }.mapCatching { results ->
            results.first()
        }
    }

    /**
     * 依據傳入參數，查詢 [CommodityValidTime]
     *
     * @param typeKClass [AdditionalInformation] KClass
     * @param targets [AdditionalInformation] 的 Targets
     * @return 成功：[CommodityValidTime]
     *         失敗：[Throwable]
     */
    private suspend fun getCommodityValidTimesAndCacheWhenSuccess(
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<List<CommodityValidTime>> {
        // Must run while mutex is held, because it reads and writes commodityValidTimeMap through
        // the cache helpers and onNewData.
        return runCatching {
            // Keyed by target string, so duplicate targets collapse to one entry; the returned
            // list follows insertion order, so memory hits come first, then local rows, then
            // network results.
            val results = mutableMapOf<String, CommodityValidTime>()

            // 從記憶體查詢資料
            val cacheKeys = targets.map { target ->
                getCacheKeyByTypeKClass(typeKClass, target)
            }
            // Memory tier: a target found here is not looked up in the later tiers.
            cacheKeys.forEach { cacheKey ->
                val commodityValidTime = commodityValidTimeMap[cacheKey]
                if (commodityValidTime != null) {
                    results[cacheKey.target] = commodityValidTime
                }
            }

            // 若查詢不完，從本地端的 RDB 查詢，再查詢不完從網路查資料
            val localNotCachedKeys = cacheKeys.filterNot { cacheKey ->
                results.containsKey(cacheKey.target)
            }
            // Local tier: only the targets still missing are queried from Room.
            if (localNotCachedKeys.isNotEmpty()) {
                // All keys came from the same typeKClass through getCacheKeyByTypeKClass, so the
                // first key's class holds for the whole list.
                val config = configHelper.getConfig(localNotCachedKeys.first().typeKClass)
                val localNotCachedTargets = localNotCachedKeys.map { cacheKey ->
                    cacheKey.target
                }
                // 拿本地端的 RDB 查詢
                val localCommodityValidTimes = withContext(Dispatchers.IO) {
                    // Rows are matched on type name, version, columns, key path, targets and an
                    // empty processing-step list, the same values cacheValidTimeInPersistent
                    // writes; each raw value is parsed and anything that is not a
                    // CommodityValidTime is dropped.
                    cacheDatabase.localCacheDao()
                        .queryTargets(
                            config.typeName,
                            config.version,
                            valueConverter.parseToString(config.columnNames),
                            valueConverter.parseToString(CommodityValidTime.KEY_NAME_PATH),
                            localNotCachedTargets,
                            processingStepConverter.parseToString(emptyList())
                        )
                        .map { entity ->
                            config.parser.parse(entity.rawValue)
                        }.filterIsInstance<CommodityValidTime>()
                }.toSet()
                // 快取到記憶體中&查詢結果
                cacheValidTimeInMemory(localCommodityValidTimes)
                // Local rows are already in Room, so they go to memory only and are not written
                // back.
                onNewData(localCommodityValidTimes)
                localCommodityValidTimes.forEach { commodityValidTime ->
                    results[commodityValidTime.commKey] = commodityValidTime
                }
            }

            // Network tier: whatever neither memory nor Room supplied.
            val noNetCachedKeys = cacheKeys.filterNot { cacheKey ->
                results.containsKey(cacheKey.target)
            }
            // A failed network Result is rethrown by getOrThrow below and turns this whole call
            // into a failure, even when some targets were found earlier.
            if (noNetCachedKeys.isNotEmpty()) {
                // Targets are sent as one JSON array string, for example targets A and B become
                // ["A","B"].
                val config = configHelper.getConfig(noNetCachedKeys.first().typeKClass)
                val noNetCachedTargets = JSONArray(noNetCachedKeys.map { cacheKey ->
                    cacheKey.target
                }).toString()
                // 從網路拿資料
                val netCommodityValidTimes = targetGetter.getTarget(
                    typeKClass = config.typeKClass,
                    keyNamePath = CommodityValidTime.KEY_NAME_PATH,
                    value = noNetCachedTargets,
                    processingSteps = emptyList(),
                    strategy = NON_CACHE_STRATEGY
                ).map { additionalInformations ->
                    // List<AdditionalInformation> to List<CommodityValidTime>
                    additionalInformations.filterIsInstance<CommodityValidTime>()
                }.getOrThrow()
                    .toSet()
                // 快取到記憶體中&本地 RDB&查詢結果
                cacheValidTimeInMemory(netCommodityValidTimes)
                // Network results are stored both in memory and in Room, so a later lookup stops
                // at an earlier tier.
                cacheValidTimeInPersistent(netCommodityValidTimes)
                // Records the earliest expiry per class under the shared default key.
                onNewData(netCommodityValidTimes)
                // Results are stored under commKey, so a target is counted as found only if the
                // returned commKey equals the requested target string.
                netCommodityValidTimes.forEach { commodityValidTime ->
                    results[commodityValidTime.commKey] = commodityValidTime
                }
            }
            // Targets that no tier returned are simply absent from the list.
            results.values.toList()
        }
    }

    /**
     * 取得 commodity 類別 CommodityValidTime 的 cache key
     *
     * @param typeKClass commodity 類別 CommodityValidTime 設定
     * @param target 對應 CommodityValidTime target
     * @return [CacheKey]
     */
    private fun getCacheKeyByTypeKClass(typeKClass: KClass<*>, target: String): CacheKey {
        // The key's class comes from the map registered at init for the config's
        // commodityTypeName, not from typeKClass itself, so every type sharing that name resolves
        // to the same CommodityValidTime subclass.
        val commodityTypeName = configHelper.getConfig(typeKClass).commodityTypeName
        return commodityTypeName?.run { commodityValidTimeKClassMap[this]?.run { CacheKey(this, target) } }
            ?: throw IllegalArgumentException("${typeKClass.simpleName} not set @Commodity")
    }

    /**
     * Synchronized on this to guard hasStart; the check and set together make the loop start only
     * once.
     */
    @Synchronized
    private fun start() {
        if (hasStart) return
        hasStart = true
        scheduleCheck()
    }

    /**
     * Fetches the times for the targets and files their four event minutes into the schedule; a
     * fetch failure is thrown to subscribe's runCatching.
     */
    private suspend fun prepareCommodityValidTime(
        typeKClass: KClass<*>,
        targets: List<String>,
        config: AdditionalInformationConfig
    ) {
        // 取得 commodityValidTime
        val commodityValidTimes = getCommodityValidTimesAndCacheWhenSuccess(
            typeKClass = typeKClass,
            targets = targets
        ).getOrThrow()

        // Deduplication in cacheValidTimeInScheduledMap keeps repeated subscriptions from
        // scheduling the same event twice.
        commodityValidTimes.forEach { commodityValidTime ->
            // 進行排程
            scheduleCommodityValidTime(
                commodityValidTime = commodityValidTime,
                config = config
            )
        }
    }

    /**
     * 排程偵測，固定每分鐘開始時偵測
     */
    private fun scheduleCheck() {
        // Cancels any loop already running so that only one wakes each minute.
        checkJob?.cancel()
        checkJob = coroutineScope.launch {
            // Each pass reads the clock, hands the current minute to check in a child coroutine
            // and then sleeps until the next minute starts.
            while (isActive) {
                val nowTimeMillis = timeProvider.utcTime().timeInMillis
                // For example 125_000 ms floors to minute 2.
                val nowTimeMinutes = floorToMinutes(nowTimeMillis)
                //內部會檢查是否在排程表中
                launch {
                    // Launched separately so that a slow check, which may wait for the mutex or
                    // the network, does not push back the next wake-up.
                    check(nowTimeMinutes)
                }
                // With minute 2 this is 180_000 ms; a second clock read of 125_010 ms gives a
                // delay of 54_990 ms.
                val nowMinuteEndMillis = TimeUnit.MINUTES.toMillis(nowTimeMinutes + 1)
                val utcTimeMillis = timeProvider.utcTime().timeInMillis
                var delayMillis = nowMinuteEndMillis - utcTimeMillis
                // A non-positive delay means the minute ended between the two reads, so the loop
                // continues at once and checks the new minute. For example, -5 becomes 0.
                if (delayMillis <= 0) {
                    delayMillis = 0
                }
                delay(delayMillis)
            }
        }
    }

    /**
     * 每分鐘偵測，針對傳入的時間(分鐘)，其開始事件的計算結果
     */
    @VisibleForTesting
    suspend fun check(nowMinutes: Long) {
        // Holding the mutex for the whole check, including the network fetch for expired entries,
        // makes subscribe and queries wait until it finishes.
        mutex.withLock {
            // Removing the bucket means each minute's entries are handled once; only entries
            // stored under exactly this minute key are picked up.
            val commodityValidTimeWithConfigs = scheduledValidTimesMap.remove(nowMinutes).orEmpty()

            if (commodityValidTimeWithConfigs.isEmpty()) return@withLock

            // Expired entries are not passed to listeners here; they are first re-fetched, and
            // listeners hear about them only once a later expiry time comes back.
            val expiredTime = mutableListOf<CommodityValidTimeWithConfig>()
            val otherTime = mutableListOf<CommodityValidTimeWithConfig>()
            commodityValidTimeWithConfigs.forEach { config ->
                if (config.timeType == TimeType.EXPIRED) {
                    expiredTime.add(config)
                } else {
                    otherTime.add(config)
                }
            }

            if (expiredTime.isNotEmpty()) {
                // Runs before the other notifications, so expiry handling finishes first within
                // the same minute.
                resetExpiredValidTime(nowMinutes, expiredTime)
            }

            // 通知 Listener
            if (otherTime.isNotEmpty()) {
                notifyListener(otherTime)
            }
        }
    }

    /**
     * 重新抓取過期合約的最新 CommodityValidTime，並處理新的過期時間
     */
    private suspend fun resetExpiredValidTime(
        expiredTimeInMinutes: Long,
        commodityValidTimeWithConfigs: List<CommodityValidTimeWithConfig>
    ) {
        // Groups by runtime class because each class is fetched in its own request.
        val groupByTypeKClass = commodityValidTimeWithConfigs.groupBy { config ->
            config.commodityValidTime::class
        }
        // Each entry becomes one target argument for its class's request.
        val timeArgument = groupByTypeKClass.mapValues { (kClass, list) ->
            list.map { config ->
                CommodityValidTimeArgument(
                    typeKClass = kClass,
                    target = config.commodityValidTime.commKey
                )
            }
        }

        // On failure nothing happens; check has already removed these entries from the schedule,
        // so they are not tried again.
        getLatestValidTime(timeArgument).onSuccess { newCommodityValidTime ->
            val commodityValidTimeWithConfigGroup =
                newCommodityValidTime
                    .distinct()
                    .mapNotNull { commodityValidTime ->
                        groupByTypeKClass[commodityValidTime::class]
                            ?.run {
                                // The new expiry minute decides in dealWithNewExpiredTime whether
                                // the contract is re-checked, ignored or refreshed.
                                val expiredTimeMinutes =
                                    floorToMinutes(commodityValidTime.expiredTime)
                                // Each original entry for the same commKey is copied with the new
                                // data; its timeType stays EXPIRED, so a later notification calls
                                // onExpire.
                                val timeWithConfigs = filter { config ->
                                    config.commodityValidTime.commKey == commodityValidTime.commKey
                                }.map { originConfig ->
                                    originConfig.copy(commodityValidTime = commodityValidTime)
                                }
                                // Pairs are then grouped by new expiry minute and their lists
                                // flattened, for example two contracts both expiring at minute 150
                                // share one list.
                                expiredTimeMinutes to timeWithConfigs
                            }
                    }.groupBy({ it.first }, { it.second }).mapValues { entry ->
                        entry.value.flatten()
                    }
            // Receives the minute that just expired so it can compare against each new expiry
            // minute.
            dealWithNewExpiredTime(
                expiredTimeInMinutes,
                commodityValidTimeWithConfigGroup
            )
        }
    }


    /**
     * Groups flat arguments by class and reuses the map form.
     */
    private suspend fun getLatestValidTime(arguments: List<CommodityValidTimeArgument>): Result<List<CommodityValidTime>> {
        val argumentsMap = arguments.groupBy { it.typeKClass }
        return getLatestValidTime(argumentsMap)
    }

    /**
     * Sends one request per class concurrently and joins all returned CommodityValidTime objects
     * into one list.
     */
    private suspend fun getLatestValidTime(
        groupArguments: Map<KClass<out CommodityValidTime>, List<CommodityValidTimeArgument>>
    ): Result<List<CommodityValidTime>> {
        // coroutineScope returns only after every async child has finished, so awaitAll below does
        // not suspend.
        return coroutineScope {
            groupArguments.map { (kClass, arguments) ->
                async {
                    targetGetter.getTarget(
                        typeKClass = kClass,
                        keyNamePath = CommodityValidTime.KEY_NAME_PATH,
                        value = JSONArray(arguments.map { argument ->
                            argument.target
                        }).toString(),
                        processingSteps = emptyList(),
                        strategy = NON_CACHE_STRATEGY
                    )
                }
            }
        }.let { deferredList ->
            runCatching {
                // A failed Result from any class is rethrown by getOrThrow and caught by
                // runCatching, so the whole call fails if any single class fails.
                deferredList.awaitAll()
                    .map { deferred ->
                        deferred.mapCatching { additionalInformations ->
                            additionalInformations.filterIsInstance<CommodityValidTime>()
                        }.getOrThrow()
                    }.flatten()
            }
        }
    }

    /**
     * 依新的過期時間更新快取、排程並通知 Listener
     */
    private suspend fun dealWithNewExpiredTime(
        lastExpiredTimeInMinutes: Long,
        validTimeWithConfigGroup: Map<Long, List<CommodityValidTimeWithConfig>>
    ) {
        // Compares each new expiry minute with the one that just passed: equal means the server
        // has not moved it yet, earlier is only logged, later refreshes caches and schedules.
        validTimeWithConfigGroup.forEach { (expiredTimeEpochMinutes, configs) ->
            // 過期時間尚未更新，排到下一分鐘再檢查
            if (expiredTimeEpochMinutes == lastExpiredTimeInMinutes) {
                // Retried one minute later, for example last expiry minute 100 still returning 100
                // is filed under 101 and re-fetched then.
                cacheValidTimeInScheduledMap(
                    configs,
                    expiredTimeEpochMinutes + 1
                )
            } else if (expiredTimeEpochMinutes < lastExpiredTimeInMinutes) {
                // 過期時間早於上次過期時間，僅記錄
                if (DEBUG) {
                    // DEBUG is false, so this warning is not logged and the entries are dropped.
                    Log.w(
                        "MarketDataCacheValid",
                        "Get latestTime: $expiredTimeEpochMinutes " +
                                "early before last expiredTime: $lastExpiredTimeInMinutes"
                    )
                }
            } else {
                // 更新快取資料
                val commodityValidTimeSet = configs.map { config ->
                    config.commodityValidTime
                }.toSet()
                // Keys use the runtime class and commKey of the new data.
                val cacheKeys = commodityValidTimeSet.map { commodityValidTime ->
                    commodityValidTime.asKey()
                }
                // Old entries are removed from memory and Room before the new ones are written, so
                // stale rows for these targets do not linger.
                clearInvalidTimeInMemory(cacheKeys)
                clearInvalidTimeInPersistent(cacheKeys)
                cacheValidTimeInMemory(commodityValidTimeSet)
                cacheValidTimeInPersistent(commodityValidTimeSet)
                // Updates the shared earliest-expiry entry for each class.
                onNewData(commodityValidTimeSet)
                // Schedules all four times of the new data, not just the expiry.
                configs.forEach { config ->
                    scheduleCommodityValidTime(config.commodityValidTime, config.config)
                }

                // 通知 Listener
                notifyListener(configs)
            }
        }
    }

    /**
     * 通知相關 Listener
     */
    private suspend fun notifyListener(commodityValidTimeConfigs: List<CommodityValidTimeWithConfig>) {
        // 先通知 NonFilter Listener
        commodityValidTimeConfigs.forEach { config ->
            nonFilterListeners.forEach { listener ->
                notifyListenerByType(config, listener)
            }
        }

        // 後通知 Filter Listener
        commodityValidTimeConfigs.forEach { config ->
            listenerMap[config.commodityValidTime.asKey()]?.run {
                // Each keyed listener is called once per entry for its contract, after every
                // listener registered without targets.
                forEach { listener ->
                    notifyListenerByType(config, listener)
                }
            }
        }
    }

    /**
     * Callbacks run while check holds the mutex, so a listener that calls back into this manager's
     * locking methods from inside the callback waits on itself.
     */
    private suspend fun notifyListenerByType(
        commodityValidTimeWithConfig: CommodityValidTimeWithConfig,
        listener: TimeEventListener
    ) {
        // Chooses the callback from the entry's event type; the exhaustive when over the enum
        // means a new TimeType must be given a callback here.
        when (commodityValidTimeWithConfig.timeType) {
            TimeType.OPEN -> {
                listener.onOpen(
                    typeKClass = commodityValidTimeWithConfig.config.typeKClass,
                    commodityValidTime = commodityValidTimeWithConfig.commodityValidTime
                )
            }

            TimeType.CLOSE -> {
                listener.onClose(
                    typeKClass = commodityValidTimeWithConfig.config.typeKClass,
                    commodityValidTime = commodityValidTimeWithConfig.commodityValidTime
                )
            }

            TimeType.LIQUIDATION -> {
                listener.onLiquidate(
                    typeKClass = commodityValidTimeWithConfig.config.typeKClass,
                    commodityValidTime = commodityValidTimeWithConfig.commodityValidTime
                )
            }

            TimeType.EXPIRED -> {
                listener.onExpire(
                    typeKClass = commodityValidTimeWithConfig.config.typeKClass,
                    commodityValidTime = commodityValidTimeWithConfig.commodityValidTime
                )
            }
        }
    }

    /**
     * 清除快取 - 記憶體中的資料
     */
    private fun clearInvalidTimeInMemory(cacheKeys: List<CacheKey>) {
        // Removing a key that is not present does nothing.
        cacheKeys.forEach { cacheKey ->
            commodityValidTimeMap.remove(cacheKey)
        }
    }

    /**
     * 無條件新增快取 - 快取到記憶體中
     */
    private fun cacheValidTimeInMemory(commodityValidTimeSet: Set<CommodityValidTime>) {
        // Overwrites any existing entry with the same class and commKey.
        commodityValidTimeSet.forEach { commodityValidTime ->
            commodityValidTimeMap[commodityValidTime.asKey()] = commodityValidTime
        }
    }

    /**
     * 檢查快取(記憶體)中是否有 CommodityValidTime
     *
     * @param cacheKey Key of CommodityValidTime
     * @return 是否有快取
     */
    private fun hasCacheInMemory(cacheKey: CacheKey): Boolean {
        // Must be called with the mutex held, like the other readers of commodityValidTimeMap.
        return commodityValidTimeMap.containsKey(cacheKey)
    }

    /**
     * 清除快取 - 本地 RDB 中的資料
     */
    private suspend fun clearInvalidTimeInPersistent(cacheKeys: List<CacheKey>) {
        // Each key deletes all targets of its class in the list, so n keys of one class run the
        // same delete n times.
        cacheKeys.forEach { cacheKey ->
            withContext(NonCancellable) {
                val config = configHelper.getConfig(cacheKey.typeKClass)
                val associatedTargets = cacheKeys.filter { key ->
                    key.typeKClass == cacheKey.typeKClass
                }.map { key ->
                    key.target
                }
                cacheDatabase.localCacheDao()
                    .deleteTargets(
                        config.typeName,
                        config.version,
                        valueConverter.parseToString(config.columnNames),
                        valueConverter.parseToString(CommodityValidTime.KEY_NAME_PATH),
                        associatedTargets,
                        processingStepConverter.parseToString(emptyList())
                    )
            }
        }
    }

    /**
     * 無條件新增快取 - 快取到本地 RDB 中
     */
    private suspend fun cacheValidTimeInPersistent(commodityValidTimeSet: Set<CommodityValidTime>) {
        // Runs as one non-cancellable block so a cancelled caller does not stop the write partway
        // through.
        withContext(NonCancellable) {
            // One insert per runtime class, each using that class's config and parser.
            commodityValidTimeSet.groupBy { commodityValidTime ->
                commodityValidTime::class
            }.forEach { (kClass, commodityValidTimes) ->
                val config = configHelper.getConfig(kClass)
                cacheDatabase.localCacheDao()
                    .insertTargets(
                        config.typeName,
                        config.version,
                        valueConverter.parseToString(config.columnNames),
                        valueConverter.parseToString(CommodityValidTime.KEY_NAME_PATH),
                        processingStepConverter.parseToString(emptyList()),
                        commodityValidTimes,
                        config.parser
                    )
            }
        }
    }

    /**
     * Files all four event minutes of one contract; each TimeType goes into its own bucket.
     */
    private fun scheduleCommodityValidTime(
        commodityValidTime: CommodityValidTime,
        config: AdditionalInformationConfig
    ) {
        // An event minute that has already passed is still filed, but the loop only ever checks
        // the current minute.
        cacheValidTimeInScheduledMap(commodityValidTime, config, TimeType.OPEN)
        cacheValidTimeInScheduledMap(commodityValidTime, config, TimeType.CLOSE)
        cacheValidTimeInScheduledMap(commodityValidTime, config, TimeType.LIQUIDATION)
        cacheValidTimeInScheduledMap(commodityValidTime, config, TimeType.EXPIRED)
    }

    private fun cacheValidTimeInScheduledMap(
        commodityValidTime: CommodityValidTime,
        config: AdditionalInformationConfig,
        timeType: TimeType
    ) {
        // Chooses the timestamp that matches the event type, in epoch milliseconds.
        val timeInMillis = when (timeType) {
            TimeType.OPEN -> commodityValidTime.openTime
            TimeType.CLOSE -> commodityValidTime.closeTime
            TimeType.EXPIRED -> commodityValidTime.expiredTime
            TimeType.LIQUIDATION -> commodityValidTime.liquidateTime
        }
        val timeInMinutes = floorToMinutes(timeInMillis)
        // Creates the bucket for a minute when it is first used.
        val scheduled = scheduledValidTimesMap.getOrPut(timeInMinutes) {
            mutableListOf()
        }
        val entry = CommodityValidTimeWithConfig(commodityValidTime, config, timeType)
        // CommodityValidTimeWithConfig is a data class, so an entry with equal data, config and
        // type is not added twice.
        if (entry !in scheduled) scheduled.add(entry)
    }

    /**
     * Used to retry expired entries at a later minute; unlike the single-entry form it does not
     * skip duplicates.
     */
    private fun cacheValidTimeInScheduledMap(
        commodityValidTimeWithConfigs: List<CommodityValidTimeWithConfig>,
        timeInMinutes: Long
    ) {
        // addAll adds every entry, even ones already in that bucket.
        scheduledValidTimesMap.getOrPut(timeInMinutes) {
            mutableListOf()
        }.addAll(commodityValidTimeWithConfigs)
    }

    /**
     * 轉換成我們的 [CacheKey]
     */
    private fun CommodityValidTime.asKey(): CacheKey {
        // Uses the runtime class, which matches keys built by getCacheKeyByTypeKClass only when
        // the registered class is that same class.
        return CacheKey(this::class, commKey)
    }

    /**
     * Same class and target, as a fetch argument.
     */
    private fun CacheKey.asArgument(): CommodityValidTimeArgument {
        return CommodityValidTimeArgument(typeKClass, target)
    }

    /**
     * 毫秒值轉成分鐘
     */
    private fun floorToMinutes(timeMillis: Long): Long {
        // Truncates toward zero, so 90_000 ms and 119_999 ms both become minute 1.
        return TimeUnit.MILLISECONDS.toMinutes(timeMillis)
    }

    /**
     * 有新的 [CommodityValidTime] 時，判斷是否需要更新快取
     */
    private fun onNewData(commodityValidTime: Iterable<CommodityValidTime>) {
        // Groups the values by runtime class, so each class keeps its own earliest expiry.
        val groupByClass = mutableMapOf<KClass<out CommodityValidTime>, MutableList<CommodityValidTime>>()
        commodityValidTime.forEach { time ->
            groupByClass.getOrPut(time::class) {
                mutableListOf()
            }.add(time)
        }

        // Only the value with the smallest expiredTime in each class is passed on; an empty class
        // list is skipped.
        groupByClass.forEach { (kClass, commodityValidTimes) ->
            val timeToCheck = commodityValidTimes.minByOrNull { triple ->
                triple.expiredTime
            } ?: return@forEach

            onNewData(timeToCheck, kClass)
        }
    }

    /**
     * 有新的 [CommodityValidTime] 時，判斷是否需要更新快取
     */
    private fun onNewData(
        commodityValidTime: CommodityValidTime,
        typeKClass: KClass<out CommodityValidTime>? = null
    ) {
        // Falls back to the value's own class when no class is given.
        val kClass = typeKClass ?: commodityValidTime::class
        // A fixed target shared by every value of the class, so this entry holds one value per
        // class, separate from the per-contract entries.
        val cacheKey = CacheKey(
            typeKClass = kClass,
            target = "non_filter_default_target"
        )
        // Keeps the earliest expiry: a cached expiry of 500 is replaced by 400 but stays when 600
        // arrives.
        val cachedTime = commodityValidTimeMap[cacheKey]
        if (cachedTime == null) {
            commodityValidTimeMap[cacheKey] = commodityValidTime
        } else if (cachedTime.expiredTime > commodityValidTime.expiredTime) {
            commodityValidTimeMap[cacheKey] = commodityValidTime
        }
    }

    /**
     * Data class equality lets equal class and target pairs find the same entry in the maps.
     */
    internal data class CacheKey(
        val typeKClass: KClass<out CommodityValidTime>,
        val target: String
    )

    /**
     * Holds the class and target of one fetch request.
     */
    internal data class CommodityValidTimeArgument(
        val typeKClass: KClass<out CommodityValidTime>,
        val target: String
    )

    /**
     * CommodityValidTime wrapper for [scheduledValidTimesMap]
     */
    private data class CommodityValidTimeWithConfig(
        val commodityValidTime: CommodityValidTime,
        val config: AdditionalInformationConfig,
        val timeType: TimeType
    )

    /**
     * 事件類型
     */
    private enum class TimeType {
        /**
         * OPEN, CLOSE and LIQUIDATION are reported to listeners in the minute they occur, while
         * EXPIRED first triggers a re-fetch.
         */
        OPEN, // 開始
        CLOSE, // 結束
        LIQUIDATION, // 清算
        EXPIRED // 過期
    }

    /**
     * NON_CACHE_STRATEGY is passed to targetGetter on every network fetch here; DEBUG controls the
     * warning in dealWithNewExpiredTime.
     */
    companion object {
        /**
         * Used for every targetGetter call in this class.
         */
        internal val NON_CACHE_STRATEGY = CacheStrategy.Plus(0, TimeUnit.MILLISECONDS)
        /**
         * While false, the early-expiry warning is not written.
         */
        private val DEBUG = false
    }
}
