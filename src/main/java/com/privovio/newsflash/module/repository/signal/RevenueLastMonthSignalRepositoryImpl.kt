/*
 * Keeps the per-channel revenue signal lists that RevenueSignalListener subscribers receive, and
 * joins realtime signals with each stock's name, industry, price and revenue data. All state lives
 * in local maps inside one actor coroutine. Public calls, websocket callbacks and finished fetches
 * only send it Action messages, and it handles them one at a time. Each channel subscription is
 * answered by its SignalRepositoryListener with success, failure, error or a 10-second timeout.
 * Once every channel has answered, the actor loads each channel's latest signals, fetches price
 * and revenue data for commKeys with no row yet, and pushes sorted lists to subscribers; realtime
 * signals then update those lists, and Clear drops everything.
 */
package com.privovio.newsflash.module.repository.signal

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SignalUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicInformationNextMonth
import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import com.privovio.newsflash.module.usecase.stockname.GetStockNameUseCase
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/**
 * Construction starts the actor on computeScope, so an instance takes messages at once, before any
 * subscribe call.
 */
class RevenueLastMonthSignalRepositoryImpl(
    internal val signalSubscribeUseCase: SubscribeUseCase,
    private val signalUnsubscribeUseCase: UnsubscribeUseCase,
    private val signalUseCase: SignalUseCase,
    internal val stockCalculationUseCase: GetTargetUseCase,
    private val getStockNameUseCase: GetStockNameUseCase,
    internal val operatingAppBasicInformationUseCase: GetTargetUseCase,
    private val getStockIndustryInfoUseCase: GetStockIndustryInfoUseCase,
    internal val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : RevenueSignalRepository {

    companion object {
        /**
         * A channel id that notifySubscribers uses for the completion ratio's numerator, and that
         * getSubscribedChannelLatest queries on its own, before the other channels.
         */
        const val NEW_RELEASE_CHANNEL = "43971901"
    }

    /**
     * commKey 的 邏輯 key path
     */
    internal val signalKeyNamePath = listOf("Channel")

    /**
     * 訂閱取最新信號帶時間區間
     */
    private val signalStrategy = CacheStrategy.Plus(1, TimeUnit.DAYS)

    /**
     * SupervisorJob keeps one failed child, such as a timeout or a send coroutine, from cancelling
     * the scope and the actor with it. This is declared before signalProcessActor because property
     * initializers run in order and the actor is built from this scope.
     */
    internal val computeScope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * The actor builder's default capacity is rendezvous, so each send suspends until the actor
     * takes the message, which includes waiting while it is still busy with an earlier one.
     */
    internal val signalProcessActor: SendChannel<Action> = signalActor(computeScope)

    /**
     * Registers the listener and channels, then refreshes stock names and industry info. A failed
     * fetch is dropped without retry and the earlier maps stay. The name and industry sends wait
     * until the actor has finished the first message, which includes awaiting every new channel's
     * subscribe call.
     */
    override suspend fun subscribe(
        listener: RevenueSignalListener,
        channels: List<String>
    ) = withContext(dispatcher) {
        signalProcessActor.send(Action.AddSubscriberAndInitResource(listener, channels))
        getStockNameUseCase().run {
            if (isSuccess) {
                // getOrThrow cannot throw here, because isSuccess was checked first.
                signalProcessActor.send(Action.LatestStockName(getOrThrow()))
            }
        }
        getStockIndustryInfoUseCase().run {
            if (isSuccess) {
                signalProcessActor.send(Action.LatestIndustryInfo(getOrThrow()))
            }
        }
    }

    /**
     * Runs on the caller's context, unlike the other two public calls. The send suspends until the
     * actor takes the message.
     */
    override suspend fun unsubscribe(channels: List<String>) {
        signalProcessActor.send(Action.RemoveChannel(channels))
    }

    override suspend fun unsubscribe() = withContext(dispatcher){
        // Clear also drops every subscriber, so a listener must call subscribe again to get
        // further updates.
        signalProcessActor.send(Action.Clear)
    }

    /**
     * 用 actor 來處理同步，確保 map 等動作都在 actor 裡的 coroutineScope 做
     */
    private fun signalActor(scope: CoroutineScope) = scope.actor<Action> {

        // 訂閱者名單
        val subscribers = mutableSetOf<RevenueSignalListener>()

        // 各頻道的訂閱 callback
        val signalRepositoryListenerList = mutableMapOf<String, SignalRepositoryListener>()

        /**
         * 營收資料
         */
        val operatingIncopmeMap =
            mutableMapOf<String, OperatingAppBasicInformationNextMonth>()

        /**
         * 訂閱狀態
         */
        val subscribeStateMap = mutableMapOf<String, SubscribeState>()

        /**
         * 收盤價與漲跌資料
         */
        val stockCalculationMap = mutableMapOf<String, StockCalculation>()

        /**
         * 中文名稱
         * key 是 [commKey]
         * value 是 [commName]
         */
        val stockNameMap = mutableMapOf<String, String>()

        // key 為 channel，value 的 key 為 commKey
        val signalMap = mutableMapOf<String, MutableMap<String, Signal>>()

        /**
         * 整理成要給 UI 界面的資料集，key 為 commKey。
         * 寫在 Actor 裡面用。
         */
        val showDataSignalMap = mutableMapOf<String, ShowDataSignal>()
        // key 為 commKey，value 為產業資訊
        val industryInfoMap = mutableMapOf<String, String>()

        // Handles messages strictly one at a time. A branch that suspends, such as a fetch in
        // subscribeStockCalculation, keeps every later message waiting in send.
        for (action in channel) {
            when (action) {
                is Action.AddSubscriberAndInitResource -> {
                    // subscribers is a set, so subscribing the same listener again adds no second
                    // entry and it is still notified once.
                    subscribers.add(action.subscriber)
                    val deferredList = action.channels.mapNotNull { channel ->
                        val state = subscribeStateMap.getOrPut(channel) {
                            // A new channel starts with requested = false. This keeps
                            // isAllSubscribed false until its listener reports an answer, so no
                            // notification goes out while any channel is pending.
                            SubscribeState()
                        }
                        // A channel that already got any answer, success or failure, or still
                        // awaits one, is not subscribed again for a later subscriber.
                        if (state.requested || signalRepositoryListenerList.containsKey(channel)) {
                            null
                        } else {
                            // Each new channel subscribes in its own child coroutine, and awaitAll
                            // below holds the actor until every subscribe call has returned. The
                            // answers come later as SubscribeSuccess or SubscribeFailed messages.
                            async {
                                // Creating the listener starts its 10-second timeout, so a
                                // subscribe call that never reports back still ends in
                                // SubscribeFailed.
                                val signalListener = SignalRepositoryListener(channel)
                                signalRepositoryListenerList[channel] = signalListener
                                signalSubscribeUseCase(
                                    signalListener = signalListener,
                                    information = Signal::class,
                                    providerType = ProviderType.I_REALTIME_PROVIDER,
                                    keyNames = signalKeyNamePath,
                                    commKey = channel
                                )
                            }
                        }
                    }
                    deferredList.awaitAll()
                }
                is Action.RemoveChannel -> {
                    // Unsubscribes with the same listener object and keys that were used to
                    // subscribe. A channel with no listener here is skipped.
                    action.channels
                        .forEach { channel ->
                            signalRepositoryListenerList.remove(channel)
                                ?.run {
                                    signalUnsubscribeUseCase(
                                        signalListener = this,
                                        information = Signal::class,
                                        providerType = ProviderType.I_REALTIME_PROVIDER,
                                        keyNames = signalKeyNamePath,
                                        commKey = channel
                                    )
                                }
                        }
                    action.channels
                        .forEach { channel ->
                            signalMap.remove(channel)
                            // Dropping the state also makes any late answer or timeout for this
                            // channel fail the containsKey checks below, so it is ignored.
                            subscribeStateMap.remove(channel)
                        }
                    // Retries the price and revenue fetches for commKeys of the remaining channels
                    // that still have no row. Subscribers are not notified in this branch, so the
                    // removed channel leaves their lists only at the next notification, for
                    // example the one a fetch result triggers.
                    getNeedSubscribeCommKeys(
                        signalsMap = signalMap,
                        showDataSignalMap = showDataSignalMap
                    ).run {
                        subscribeStockCalculation(
                            commKeys = this,
                            stockCalculationMap = stockCalculationMap
                        )
                        subscribeOperatingIncome(
                            commKeys = this,
                            operatingIncomeMap = operatingIncopmeMap
                        )
                    }
                }
                is Action.SubscribeFailed -> if (subscribeStateMap.containsKey(action.channel)) {
                    // Only channels still in the map count, so an answer that arrives after
                    // RemoveChannel or Clear changes nothing. A failed channel is also marked
                    // requested, so one failure does not keep the other channels from being shown.
                    subscribeStateMap[action.channel] = SubscribeState(
                        requested = true
                    )
                    // Worked case: channels A and B. A succeeds while B is pending, so nothing
                    // happens. B then fails, every state is requested, and both A and B are
                    // queried for their latest signals.
                    if (isAllSubscribed(subscriberChannelMap = subscribeStateMap)) {
                        // This must run before the commKey scan below, because
                        // getNeedSubscribeCommKeys reads only signalMap.
                        getSubscribedChannelLatest(
                            subscriberChannelMap = subscribeStateMap,
                            signalMap = signalMap
                        )
                        getNeedSubscribeCommKeys(
                            signalsMap = signalMap,
                            showDataSignalMap = showDataSignalMap
                        ).run {
                            subscribeStockCalculation(
                                commKeys = this,
                                stockCalculationMap = stockCalculationMap
                            )
                            subscribeOperatingIncome(
                                commKeys = this,
                                operatingIncomeMap = operatingIncopmeMap
                            )
                        }
                        notifySubscribers(
                            showDataSignalMap,
                            subscribers,
                            signalMap,
                            stockNameMap
                        )
                    }
                }
                is Action.SubscribeSuccess -> if (subscribeStateMap.containsKey(action.channel)) {
                    // Same steps as the failure branch; only the stored state differs.
                    subscribeStateMap[action.channel] = SubscribeState(
                        requested = true, subscribed = true
                    )
                    if (isAllSubscribed(subscriberChannelMap = subscribeStateMap)) {
                        getSubscribedChannelLatest(
                            subscriberChannelMap = subscribeStateMap,
                            signalMap = signalMap
                        )
                        getNeedSubscribeCommKeys(
                            signalsMap = signalMap,
                            showDataSignalMap = showDataSignalMap
                        ).run {
                            subscribeStockCalculation(
                                commKeys = this,
                                stockCalculationMap = stockCalculationMap
                            )
                            subscribeOperatingIncome(
                                commKeys = this,
                                operatingIncomeMap = operatingIncopmeMap
                            )
                        }
                        notifySubscribers(
                            showDataSignalMap,
                            subscribers,
                            signalMap,
                            stockNameMap
                        )
                    }
                }
                is Action.RealTimeSignal -> {
                    val updatedSignal = action.signal
                    // A channel is in signalMap only after getSubscribedChannelLatest has loaded
                    // it. Realtime signals for a channel whose latest list has not been loaded are
                    // dropped here.
                    signalMap[updatedSignal.channelId]
                        ?.getOrPut(updatedSignal.commKey) {
                            updatedSignal
                        }
                        ?.let {
                            // getOrPut returns the stored signal. If it equals the new one, the
                            // map is left as it is; otherwise the new one replaces it. Either way
                            // the fetch and notify steps below run.
                            if (it != updatedSignal) {
                                signalMap[updatedSignal.channelId]?.set(
                                    updatedSignal.commKey,
                                    updatedSignal
                                )
                            }
                            val needSubscribeCommKeys =
                                getNeedSubscribeCommKeys(
                                    signalsMap = signalMap,
                                    showDataSignalMap = showDataSignalMap
                                )
                            println("needSubscribeCommKeys: $needSubscribeCommKeys")
                            subscribeStockCalculation(
                                commKeys = needSubscribeCommKeys,
                                stockCalculationMap = stockCalculationMap
                            )
                            subscribeOperatingIncome(
                                commKeys = needSubscribeCommKeys,
                                operatingIncomeMap = operatingIncopmeMap
                            )
                            notifySubscribers(
                                showDataSignalMap,
                                subscribers,
                                signalMap,
                                stockNameMap
                            )
                        }
                }

                is Action.LatestOperatingIncome -> {
                    // Builds a row for each revenue record by applying the stored name, then the
                    // industry, then the record itself. The record's own commName replaces the
                    // stored name until a later LatestStockName or LatestStockCalculation applies
                    // stockNameMap again.
                    action.operatingIncomeList
                        .map { operatingIncome ->
                            val commKey = operatingIncome.commKey
                            val showDataSignal = showDataSignalMap
                                .getOrPut(commKey) {
                                    ShowDataSignal(commKey = commKey)
                                }
                            commKey to showDataSignal.updateNameBy(stockNameMap[commKey])
                                .updateIndustryBy(industryInfoMap[commKey])
                                .updateBy(operatingIncome)
                        }
                        .run {
                            // Each pair is built from the row as it was before this message. If
                            // the list holds one commKey twice, the later record's row is the one
                            // kept.
                            showDataSignalMap.putAll(this)
                        }
                    notifySubscribers(
                        showDataSignalMap,
                        subscribers,
                        signalMap,
                        stockNameMap
                    )
                }
                is Action.LatestStockCalculation -> {
                    // Unlike the revenue branch, this does not apply the industry. A row first
                    // made here gets its industry from the next revenue or industry message.
                    action.stockCalculations
                        .map { stockCalculation ->
                            val commKey = stockCalculation.commKey
                            val showDataSignal = showDataSignalMap
                                .getOrPut(commKey) {
                                    ShowDataSignal(commKey = commKey)
                                }
                            commKey to showDataSignal.updateNameBy(stockNameMap[commKey])
                                .updateBy(stockCalculation)
                        }
                        .run {
                            showDataSignalMap.putAll(this)
                        }
                    notifySubscribers(
                        showDataSignalMap,
                        subscribers,
                        signalMap,
                        stockNameMap
                    )
                }

                Action.Clear -> {
                    // Copied before clearing, so the listeners removed here still get one final,
                    // empty notification.
                    val subscriber = subscribers.toSet()
                    subscribers.clear()
                    // Unsubscribes every channel that has a state, whether it was answered or
                    // still pending. A timeout that fires afterwards sends a failure that is
                    // ignored, because subscribeStateMap is emptied below.
                    subscribeStateMap.keys
                        .forEach { channel ->
                            val signalListener = signalRepositoryListenerList[channel]
                            signalListener?.run {
                                signalUnsubscribeUseCase(
                                    signalListener = this,
                                    information = Signal::class,
                                    providerType = ProviderType.I_REALTIME_PROVIDER,
                                    keyNames = signalKeyNamePath,
                                    commKey = channel
                                )
                            }
                        }
                    signalRepositoryListenerList.clear()
                    subscribeStateMap.clear()
                    stockNameMap.clear()
                    operatingIncopmeMap.clear()
                    stockCalculationMap.clear()
                    industryInfoMap.clear()
                    signalMap.clear()
                    showDataSignalMap.clear()
                    // With every map empty, each list is empty and the ratio is 0.0 / 0, which is
                    // NaN for doubles.
                    notifySubscribers(
                        showDataSignalMap,
                        subscriber,
                        signalMap,
                        stockNameMap
                    )
                }

                is Action.LatestIndustryInfo -> {
                    // Entries replace earlier ones with the same commKey, and keys missing from
                    // this message keep their old value.
                    industryInfoMap.putAll(action.industryInfo)
                    // Only rows that already exist are updated; rows created later read
                    // industryInfoMap when they are built. A null or empty value leaves the row's
                    // field as it was.
                    showDataSignalMap.mapValues { entry ->
                        entry.value
                            .updateNameBy(stockNameMap[entry.value.commKey])
                            .updateIndustryBy(industryInfoMap[entry.value.commKey])
                    }.run {
                        showDataSignalMap.putAll(this)
                    }
                    notifySubscribers(
                        showDataSignalMap,
                        subscribers,
                        signalMap,
                        stockNameMap
                    )
                }
                is Action.LatestStockName -> {
                    stockNameMap.putAll(action.stockNames)
                    // As with industry, only existing rows take the new names, and an empty or
                    // missing name keeps the current one.
                    showDataSignalMap.mapValues { entry ->
                        entry.value.updateNameBy(stockNameMap[entry.value.commKey])
                    }.run {
                        showDataSignalMap.putAll(this)
                    }
                    notifySubscribers(
                        showDataSignalMap,
                        subscribers,
                        signalMap,
                        stockNameMap
                    )
                }
            }
        }
    }

    /**
     * 將順序調整好再 notify
     */
    private fun notifySubscribers(
        showDataSignalMap: MutableMap<String, ShowDataSignal>,
        subscribers: Set<RevenueSignalListener>,
        signalMap: MutableMap<String, MutableMap<String, Signal>>,
        stockNameMap: Map<String, String>
    ) {
        // Only signals with isMeet become rows. A commKey without a row is shown as an empty row
        // that is not stored, and the row gets that signal's signalTime.
        val signalsMap =
            signalMap.mapValues {
                // sorted() uses ShowDataSignal's natural order. A channel with no isMeet signal
                // maps to an empty list, not to a missing key.
                it.value.values
                    .filter { signal -> signal.isMeet }
                    .map { signal ->
                        val commkey = signal.commKey
                        (showDataSignalMap[commkey]
                            ?: ShowDataSignal(commKey = commkey)).copy(signalTime = signal.signalTime)

                    }
                    .sorted()
            }
        // Counts the NEW_RELEASE_CHANNEL rows whose commKey does not start with "91", or 0 when
        // that channel has no entry.
        val totalEtfCategoryCount = signalsMap[NEW_RELEASE_CHANNEL]
            ?.filter { !it.commKey.startsWith("91") }?.size ?: 0
        // Counts the names whose key does not start with "91" and has exactly four characters.
        val totalEtfTarget =
            stockNameMap.filter {
                !it.key.startsWith("91") && it.key.length == 4
            }.size
        // Double division never throws: 30 rows over 1200 names gives 0.025, 30 over 0 gives
        // Infinity, and 0 over 0 gives NaN. Rows whose commKey is not among the counted names
        // still count, so the ratio can go above 1.
        val completeRadio: Double =
            totalEtfCategoryCount.toDouble() / totalEtfTarget
        // isExpanded is reset to false only on the copies handed out; the rows stored in
        // showDataSignalMap keep their value.
        val latestSignalsMap =
            signalsMap.mapValues { entry -> entry.value.map { item -> item.copy(isExpanded = false) } }
        // Listeners are called on the actor's coroutine, so a slow onLatest holds up every later
        // message.
        subscribers.forEach {
            it.onLatest(
                latestSignalsMap,
                completeRadio
            )
        }
    }

    /**
     * Returns each commKey in any channel that has no row yet. Only price and revenue results
     * store rows.
     */
    private suspend fun getNeedSubscribeCommKeys(
        signalsMap: Map<String, Map<String, Signal>>,
        showDataSignalMap: Map<String, ShowDataSignal>
    ): List<String> = withContext(dispatcher) {
        // Example: channels A {1101, 2330} and B {2330, 2454}, with a row only for 2330, give
        // [1101, 2454] in first-seen order.
        signalsMap.values
            .flatMap { signals -> signals.keys }
            .distinct()
            .filterNot { commKey -> showDataSignalMap.containsKey(commKey) }
    }

    /**
     * Runs inside the actor, so the actor waits for this fetch. The request sends all keys as one
     * JSON array, such as ["1101","2454"], with a one-minute cache strategy.
     */
    private suspend fun subscribeStockCalculation(
        commKeys: List<String>,
        stockCalculationMap: MutableMap<String, StockCalculation>
    ) = withContext(dispatcher) {
        // stockCalculationMap acts as the skip list: a commKey that was fetched once is not
        // fetched again until Clear. Keys left out of a result, and all keys of a failed call, are
        // not stored and are asked for again on the next call.
        val newCommKeys = commKeys.filterNot { commKey -> stockCalculationMap.containsKey(commKey) }
        if (newCommKeys.isNotEmpty()) {
            val stockCalculations = stockCalculationUseCase(
                typeKClass = StockCalculation::class,
                keyNamePath = listOf("Commodity", "CommKey"),
                value = gson.toJson(newCommKeys),
                processingSteps = emptyList(),
                strategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
            ).getOrNull()?.filterIsInstance<StockCalculation>()
            if (stockCalculations != null) {
                stockCalculations.forEach { stockCalculation ->
                    stockCalculationMap[stockCalculation.commKey] = stockCalculation
                }
                // The cache is filled before the action is sent, so a repeat call in between won't
                // fetch these keys again.
                // Sent from its own coroutine: this runs inside the actor, which cannot take a
                // message while it waits for this one to be taken.
                computeScope.launch { signalProcessActor.send(Action.LatestStockCalculation(stockCalculations)) }
            }
        }
    }

    /**
     * Same flow and caching rules as subscribeStockCalculation. The key path and cache strategy
     * come from OperatingAppBasicInformationNextMonth.
     */
    private suspend fun subscribeOperatingIncome(
        commKeys: List<String>,
        operatingIncomeMap: MutableMap<String, OperatingAppBasicInformationNextMonth>
    ) = withContext(dispatcher) {
        val newCommKeys = commKeys.filterNot { commKey -> operatingIncomeMap.containsKey(commKey) }
        if (newCommKeys.isNotEmpty()) {
            val operatingIncomeList = operatingAppBasicInformationUseCase(
                typeKClass = OperatingAppBasicInformationNextMonth::class,
                keyNamePath = OperatingAppBasicInformationNextMonth.KEY_NAME_PATH,
                value = gson.toJson(newCommKeys),
                processingSteps = emptyList(),
                strategy = OperatingAppBasicInformationNextMonth.CACHE_STRATEGY
            ).getOrNull()?.filterIsInstance<OperatingAppBasicInformationNextMonth>()
            if (operatingIncomeList != null) {
                operatingIncomeList.forEach { operatingIncome ->
                    operatingIncomeMap[operatingIncome.commKey] = operatingIncome
                }
                // Sent from its own coroutine: this runs inside the actor, which cannot take a
                // message while it waits for this one to be taken.
                computeScope.launch { signalProcessActor.send(Action.LatestOperatingIncome(operatingIncomeList)) }
            }
        }
    }

    /**
     * 所有的訂閱都完成才可以
     */
    private fun isAllSubscribed(subscriberChannelMap: MutableMap<String, SubscribeState>): Boolean {
        // all() is true on an empty map, but both callers store an entry just before calling this.
        return subscriberChannelMap.values.all { it.requested }
    }

    /**
     * 對於尚未訂閱但申請訂閱者
     * 取得已訂閱頻道最新的信號
     */
    private suspend fun getSubscribedChannelLatest(
        subscriberChannelMap: MutableMap<String, SubscribeState>,
        signalMap: MutableMap<String, MutableMap<String, Signal>>
    ) {
        // A failed channel is queried too, because a failure also sets requested. A channel is
        // queried again at each all-answered check until a result contains it.
        val isNeedQueryList = subscriberChannelMap
            .filter { it.value.requested && !it.value.hasLatest }
            .map { it.key }

        val newReleaseByChannel = isNeedQueryList.filter { it == NEW_RELEASE_CHANNEL }
        val otherChannels = isNeedQueryList.filter { it != NEW_RELEASE_CHANNEL }

        // Result keys are channel ids. A channel that appears only in the result gets a new state
        // with all three flags set, and a failed call changes nothing.
        suspend fun applyLatest(channelList: List<String>) {
            signalUseCase(
                channelIds = channelList,
                cacheStrategy = signalStrategy
            ).getOrNull()?.also {
                it.forEach { entry ->
                    val updateValue =
                        subscriberChannelMap[entry.key]?.copy(hasLatest = true)
                            ?: SubscribeState(
                                requested = true,
                                subscribed = true,
                                hasLatest = true
                            )
                    subscriberChannelMap[entry.key] = updateValue
                }
                // Each queried channel's old signals are dropped even when the result has no entry
                // for it. Such a channel then has no signal map and ignores realtime signals until
                // a later load includes it.
                channelList.forEach { channel ->
                    signalMap.remove(channel)
                }
                // associateBy keeps the last signal for each commKey. The map is mutable so that
                // RealTimeSignal can edit it.
                signalMap.putAll(
                    it.mapValues { entry ->
                        entry.value.associateBy { signal ->
                            signal.commKey
                        }.toMutableMap()
                    }
                )
            }
        }

        // The NEW_RELEASE_CHANNEL query runs first and on its own, and each applyLatest call is
        // made even when its list is empty.
        applyLatest(newReleaseByChannel)
        applyLatest(otherChannels)
    }

    private fun ShowDataSignal.updateIndustryBy(industryInfo: String?): ShowDataSignal {
        // A null or empty value keeps the row's current industry, so a missing entry never blanks
        // one that is already set.
        return if (industryInfo.isNullOrEmpty()) {
            this
        } else {
            this.copy(
                industry = industryInfo
            )
        }
    }

    private fun ShowDataSignal.updateBy(stockCalculation: StockCalculation): ShowDataSignal {
        // Both price fields are overwritten on every call, with whatever values the latest
        // StockCalculation holds.
        return this.copy(
            price = stockCalculation.closePrice,
            priceQuoteChange = stockCalculation.priceChangedPercentage
        )
    }

    private fun ShowDataSignal.updateNameBy(stockName: String?): ShowDataSignal {
        return if (stockName.isNullOrEmpty()) {
            this
        } else {
            this.copy(
                commName = stockName
            )
        }
    }

    /**
     * Missing ratios and amounts become NaN, missing record-high counts 0, and estimatedAccRevenue
     * 0.0. The announcement T-3 field is passed as it is; the T+4 close becomes its change from the
     * cost price.
     */
    private fun ShowDataSignal.updateBy(operatingIncome: OperatingAppBasicInformationNextMonth): ShowDataSignal {
        // Example for quoteChangeAfterAnnouncement: a T+4 close of 110 and a cost price of 100
        // give 110 / 100 - 1 = 0.1. A null cost price gives NaN, and a cost price of 0 gives
        // Infinity or NaN.
        return this.copy(
            commName = operatingIncome.commName,
            releaseDate = operatingIncome.announcementDate,
            revenueInHistoryState = operatingIncome.revenueHitsRecordHigh ?: 0,
            highestRevenueInMonth = operatingIncome.revenueHitsNMonthHigh ?: 0,
            monthlyRevenue = operatingIncome.monthlyRevenueOf100MillionYuan
                ?: Double.NaN,
            totalRevenue = operatingIncome.accumulatedRevenueOf100MillionYuan
                ?: Double.NaN,
            monthlyRevenueYoy = operatingIncome.monthlyRevenueYoy ?: Double.NaN,
            totalRevenueYoy = operatingIncome.accumulatedYoy ?: Double.NaN,
            costPrice = operatingIncome.costPrice ?: Double.NaN,
            quoteChangeBeforeAnnouncement = operatingIncome.quoteChangeAnnouncementTMinus3,
            quoteChangeAfterAnnouncement = operatingIncome.closePriceAnnouncementTPlus4 / (operatingIncome.costPrice ?: Double.NaN) - 1,
            realGrowthRate = operatingIncome.realGrowthRate ?: Double.NaN,
            estimatedGrowthRate = operatingIncome.estimatedGrowthRate ?: Double.NaN,
            estimatedRevenue = operatingIncome.estimatedAccRevenue ?: 0.0
        )
    }

    /**
     * AddSubscriberAndInitResource, RemoveChannel and Clear come from the public methods.
     * SubscribeSuccess, SubscribeFailed and RealTimeSignal come from SignalRepositoryListener. The
     * Latest messages come from subscribe and the two fetch helpers.
     */
    internal sealed class Action {
        class AddSubscriberAndInitResource(
            val subscriber: RevenueSignalListener,
            val channels: List<String>
        ) : Action()

        class RemoveChannel(
            val channels: List<String>
        ) : Action()

        /**
         * 訂閱成功
         */
        class SubscribeSuccess(
            val channel: String
        ) : Action()

        class SubscribeFailed(
            val channel: String
        ) : Action()

        class RealTimeSignal(
            val signal: Signal
        ) : Action()

        /**
         * 營收最新資訊
         */
        class LatestOperatingIncome(
            val operatingIncomeList: List<OperatingAppBasicInformationNextMonth>
        ) : Action()

        /**
         * 收盤價與漲跌
         */
        class LatestStockCalculation(
            val stockCalculations: List<StockCalculation>
        ) : Action()

        class LatestStockName(
            val stockNames: Map<String, String>
        ) : Action()

        class LatestIndustryInfo(
            val industryInfo: Map<String, String>
        ) : Action()

        object Clear : Action()
    }

    /**
     * Each answer writes a fresh state, so hasLatest goes back to false and the channel's latest
     * signals are loaded again in the same message's all-answered step.
     */
    private data class SubscribeState(
        val requested: Boolean = false, // 是否已要求訂閱 SubscribeSuccess or SubscribeFail，假設有，就不再重新要一次
        val subscribed: Boolean = false, // 是否已訂閱成功
        val hasLatest: Boolean = false // 是否已取得最新信號
    )

    /**
     * 訂閱、取消動作的 callback
     */
    internal inner class SignalRepositoryListener(val channel: String) : AdditionalInformationWebSocketListener {
        // 要有 timeout 的機制，否則無法回應訂閱
        private val timeOutJob: Job = computeScope.launch {
            // Without this timeout, a subscribe call that never answers would keep isAllSubscribed
            // false and block every notification.
            delay(TimeUnit.SECONDS.toMillis(10))
            onSubscribeFailed()
        }

        override fun onSubscribed() {
            // Cancelling the timeout stops a success from being followed by a failure 10 seconds
            // later.
            timeOutJob.cancel()
            // The callback is not suspend, so the send runs in its own coroutine. Separate
            // launches do not fix the order in which messages reach the actor.
            computeScope.launch {
                signalProcessActor.send(Action.SubscribeSuccess(channel))
            }
            println("signal subscribed $channel")
        }

        override fun onSubscribeFailed() {
            // This is also called from the timeout coroutine itself. There the cancel only cancels
            // that running coroutine, and the send is still launched on computeScope.
            timeOutJob.cancel()
            computeScope.launch { signalProcessActor.send(Action.SubscribeFailed(channel)) }
            println("signal subscribe failed $channel")
        }

        override fun onInformation(information: AdditionalInformation) {
            // Anything that is not a Signal is ignored.
            val signal = information as? Signal ?: return
            computeScope.launch {
                signalProcessActor.send(Action.RealTimeSignal(signal))
            }
        }

        override fun onError(throwable: Throwable) {
            // An error is reported like a failure, even after a success. The success state is then
            // replaced by one with subscribed = false.
            timeOutJob.cancel()
            computeScope.launch { signalProcessActor.send(Action.SubscribeFailed(channel)) }
            throwable.printStackTrace()
        }
    }
}
