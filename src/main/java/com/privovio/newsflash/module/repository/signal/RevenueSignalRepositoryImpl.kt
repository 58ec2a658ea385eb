/*
 * Keeps a live list of revenue signals for registered listeners by sending every change as an
 * Action message to one actor coroutine, which alone owns all the maps of channels, signals and
 * display rows. Public calls and websocket callbacks only send messages, so updates are handled
 * one at a time in arrival order. A subscriber is added, then channel subscriptions start; once
 * every channel has reported success or failure, a snapshot is fetched. The keys it needs trigger
 * stock calculation and operating income lookups, whose results fill ShowDataSignal rows. After
 * most changes the actor rebuilds the per-channel lists and calls onLatest on each subscriber.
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
import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicInformation
import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import com.privovio.newsflash.module.usecase.stockname.GetStockNameUseCase
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

class RevenueSignalRepositoryImpl(
    internal val signalSubscribeUseCase: SubscribeUseCase,
    private val signalUnsubscribeUseCase: UnsubscribeUseCase,
    private val signalUseCase: SignalUseCase,
    internal val stockCalculationUseCase: GetTargetUseCase,
    private val getStockNameUseCase: GetStockNameUseCase,
    internal val operatingAppBasicInformationUseCase: GetTargetUseCase,
    private val getStockIndustryInfoUseCase: GetStockIndustryInfoUseCase,
    internal val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : RevenueSignalRepository {

    companion object {
        /**
         * This channel gets its own signalUseCase call in fetchSignal, and only its list feeds the
         * rate passed to onLatest.
         */
        const val NEW_RELEASE_CHANNEL = "43971901"
    }

    /**
     * Passed as keyNames when a channel listener is unsubscribed.
     */
    internal val signalKeyNamePath = listOf("Channel")

    /**
     * Both snapshot requests in fetchSignal use this cache strategy.
     */
    private val signalStrategy = CacheStrategy.Plus(1, TimeUnit.DAYS)
    /**
     * With a SupervisorJob, a failing child coroutine (a listener launch or the actor) does not
     * cancel the others in this scope.
     */
    internal val computeScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Created while the object is built, so it must stay declared after computeScope; an earlier
     * declaration would read computeScope before it is set.
     */
    internal val signalProcessActor: SendChannel<Action> = signalActor(computeScope)

    /**
     * Queues the subscriber first, then looks up stock names and industry info and queues each
     * result. A failed lookup is skipped, and that data is missing until a later call succeeds.
     * The actor has no buffer, so each send suspends until the actor takes the message.
     */
    override suspend fun subscribe(listener: RevenueSignalListener, channels: List<String>) =
        withContext(dispatcher) {
            val addSubscriberAndInitResource =
                Action.AddSubscriberAndInitResource(listener, channels)
            signalProcessActor.send(addSubscriberAndInitResource)

            val stockNameResult = getStockNameUseCase()
            if (stockNameResult.isSuccess) {
                val stockName = stockNameResult.getOrThrow()
                signalProcessActor.send(Action.LatestStockName(stockName))
            }
            val stockIndustryInfoResult = getStockIndustryInfoUseCase()
            if (stockIndustryInfoResult.isSuccess) {
                val industryInfo = stockIndustryInfoResult.getOrThrow()
                signalProcessActor.send(Action.LatestIndustryInfo(industryInfo))
            }

        }

    /**
     * Removes the given channels but keeps subscribers and display rows.
     */
    override suspend fun unsubscribe(channels: List<String>) {
        val data = Action.RemoveChannel(channels)
        signalProcessActor.send(data)
    }

    /**
     * Drops every subscriber, listener and cached map through the Clear message.
     */
    override suspend fun unsubscribe() = withContext(dispatcher) {
        signalProcessActor.send(Action.Clear)
    }

    /**
     * All state below is local to the actor body. Only the message loop reads or writes it, so no
     * locking is used.
     */
    private fun signalActor(scope: CoroutineScope) = scope.actor<Action> {
        val subscribers: MutableSet<RevenueSignalListener> = mutableSetOf()
        val listenerMap: MutableMap<String, SignalRepositoryListener> = mutableMapOf()
        val operatingIncomeMap: MutableMap<String, OperatingAppBasicInformation> = mutableMapOf()
        val subscriberChannelMap: MutableMap<String, SubscribeState> = mutableMapOf()
        val stockCalculationMap: MutableMap<String, StockCalculation> = mutableMapOf()
        val stockNameMap: MutableMap<String, String> = mutableMapOf()
        val signalMap: MutableMap<String, MutableMap<String, Signal>> = mutableMapOf()
        val showDataSignalMap: MutableMap<String, ShowDataSignal> = mutableMapOf()
        val industryInfoMap: MutableMap<String, String> = mutableMapOf()

        // Loads a snapshot for channels that have a subscribe outcome but no snapshot yet. The
        // new-release channel and the rest are requested in two calls. On success, each returned
        // channel is marked hasLatest, creating its state if absent. Every requested channel's old
        // signals are dropped and replaced by the returned ones, keyed by commKey. A requested
        // channel missing from the result loses its signalMap entry and stays without hasLatest.
        suspend fun fetchSignal() {
            val prepareToFetchLatestSignalChannels = subscriberChannelMap.filter {
                it.value.requested && !it.value.hasLatest
            }.keys.toList()

            val newReleaseChannel =
                prepareToFetchLatestSignalChannels.filter { it == NEW_RELEASE_CHANNEL }
            // List subtraction removes the new-release id, leaving the other channels in their
            // original order.
            val otherChannels = prepareToFetchLatestSignalChannels - newReleaseChannel

            signalUseCase(newReleaseChannel, signalStrategy).onSuccess { channelSignalsMap ->
                channelSignalsMap.forEach { (channel, _) ->
                    subscriberChannelMap[channel] =
                        subscriberChannelMap[channel]?.copy(hasLatest = true)
                            ?: SubscribeState(
                                requested = true,
                                subscribed = true,
                                hasLatest = true
                            )
                }
                // Removing every requested channel, not only the returned ones, means a channel
                // with no snapshot has no signalMap entry, and its real-time signals are then
                // ignored.
                newReleaseChannel.forEach {
                    signalMap.remove(it)
                }

                val signalChannelMapSignal: Map<String, MutableMap<String, Signal>> =
                    channelSignalsMap.mapValues {
                        it.value.associateBy { signal ->
                            signal.commKey
                        }.toMutableMap()
                    }
                signalMap += signalChannelMapSignal
            }

            signalUseCase(otherChannels, signalStrategy).onSuccess { channelSignalsMap ->
                channelSignalsMap.forEach { (channel, _) ->
                    subscriberChannelMap[channel] =
                        subscriberChannelMap[channel]?.copy(hasLatest = true)
                            ?: SubscribeState(
                                requested = true,
                                subscribed = true,
                                hasLatest = true
                            )
                }
                otherChannels.forEach {
                    signalMap.remove(it)
                }

                val signalChannelMapSignal: Map<String, MutableMap<String, Signal>> =
                    channelSignalsMap.mapValues {
                        it.value.associateBy { signal ->
                            signal.commKey
                        }.toMutableMap()
                    }
                signalMap += signalChannelMapSignal
            }
        }

        // Builds, for each channel, the signals with isMeet set, as display rows sorted by
        // ShowDataSignal's own ordering. The rate counts rows in the new-release channel whose
        // commKey has four characters and does not start with "91", divided by the stockNameMap
        // keys that pass the same filter. For example, 3 such rows over 1500 names gives 0.002.
        // With no qualifying names the Double division gives NaN or infinity and does not throw.
        fun notifySubscribers(targetSubscribers: Set<RevenueSignalListener> = subscribers) {
            val newReleaseList =
            signalMap
                .mapValues {
                    it.value.values
                        .filter { signal ->
                            signal.isMeet
                        }
                        .map { signal ->
                            val rawData = showDataSignalMap.getOrPut(signal.commKey) {
                                ShowDataSignal(
                                    commKey = signal.commKey,
                                )
                            }
                            rawData.copy(
                                signalTime = signal.signalTime)
                        }.sorted()
                }[NEW_RELEASE_CHANNEL]?.count { !it.commKey.startsWith("91") && it.commKey.length == 4 }?: 0

            // Counts names with the same filter as the rows above, so the rate compares like with
            // like.
            val stockCount = stockNameMap.filterKeys { !it.startsWith("91") && it.length == 4 }.size
            val percent: Double = newReleaseList / stockCount.toDouble()
            // Same per-channel lists as above, with isLatest set on every row before delivery.
            val notify = signalMap
                .mapValues {
                    it.value.values
                        .filter { signal ->
                            signal.isMeet
                        }
                        .map { signal ->
                            val rawData = showDataSignalMap.getOrPut(signal.commKey) {
                                ShowDataSignal(
                                    commKey = signal.commKey,
                                )
                            }
                            rawData.copy(
                                signalTime = signal.signalTime)
                        }.sorted()
                }.mapValues {
                    it.value.map { signal ->
                        signal.copy(isLatest = true)
                    }
                }

            targetSubscribers.forEach { subscriber ->
                subscriber.onLatest(showInformation = notify, rate = percent)
            }
        }

        // Qualified with the package name so that it calls the top-level function and does not
        // call this local function again.
        suspend fun getNeedSubscribeCommKeys(): List<String> =
            withContext(dispatcher) {
                com.privovio.newsflash.module.repository.signal.getNeedSubscribeCommKeys(
                    signalsMap = signalMap,
                    showDataSignalMap = showDataSignalMap,
                )
            }

        suspend fun subscribeStockCalculation(needSubscribeCommKeys: List<String>) =
            withContext(dispatcher) {
                // Qualified with this@ to reach the class member, since the local function of the
                // same name would otherwise call itself.
                this@RevenueSignalRepositoryImpl.subscribeStockCalculation(
                    stockCalculationMap = stockCalculationMap,
                    commKeys = needSubscribeCommKeys
                )
            }

        suspend fun subscribeOperatingIncome(needSubscribeCommKeys: List<String>) =
            withContext(dispatcher) {
                this@RevenueSignalRepositoryImpl.subscribeOperatingIncome(
                    operatingIncomeMap = operatingIncomeMap,
                    commKeys = needSubscribeCommKeys
                )
            }

        // True once every known channel has a subscribe outcome, whether success or failure; an
        // empty map also gives true.
        fun isAllSubscribed(): Boolean {
            return subscriberChannelMap.values.all { it.requested }
        }

        // Ends when the channel is closed or the scope is cancelled.
        for (action in channel) {
            when (action) {
                is Action.RealTimeSignal -> {
                    val signal = action.signal
                    // A signal for a channel without a loaded snapshot is dropped.
                    val rawChannelSignalMap = signalMap[signal.channelId]
                        ?: continue
                    // Whether or not the key existed, the map ends up holding this latest signal
                    // for its commKey.
                    val rawSignal = rawChannelSignalMap.getOrPut(
                        key = signal.commKey,
                        defaultValue = { signal },
                    )
                    if (rawSignal != signal) {
                        rawChannelSignalMap[signal.commKey] = signal
                    }

                    // Each new signal can add commKeys, so the lookups run again before notifying.
                    val target = getNeedSubscribeCommKeys()
                    println("needSubscribeCommKeys: $target")

                    subscribeStockCalculation(target)
                    subscribeOperatingIncome(target)
                    notifySubscribers()
                }

                is Action.AddSubscriberAndInitResource -> {
                    subscribers.add(action.subscriber)
                    // Only channels with no subscribe outcome yet start a subscription. A channel
                    // that is already known but still pending starts another one, because
                    // requested stays false until a callback arrives. awaitAll holds the loop
                    // until every subscribeSignalChannel call returns.
                    action.channels.mapNotNull { channel ->
                        val requestedChannel =
                            subscriberChannelMap.getOrPut(channel) { SubscribeState() }
                        if (requestedChannel.requested) {
                            null
                        } else {
                            async {
                                subscribeSignalChannel(
                                    domainSignalListenerMap = listenerMap,
                                    subscribeChannel = channel,
                                    impl = this@RevenueSignalRepositoryImpl
                                )
                            }
                        }
                    }.awaitAll()
                }

                is Action.RemoveChannel -> {
                    // Listeners are unsubscribed before their state is dropped, so no further
                    // callbacks feed the removed channels.
                    action.channels.forEach { channel ->
                        val removedListener = listenerMap.remove(channel)
                        removedListener?.let {
                            signalUnsubscribeUseCase.invoke(
                                signalListener = it,
                                information = Signal::class,
                                providerType = ProviderType.I_REALTIME_PROVIDER,
                                keyNames = signalKeyNamePath,
                                commKey = channel)
                        }

                    }
                    action.channels.forEach { channel ->
                        signalMap.remove(channel)
                        subscriberChannelMap.remove(channel)
                    }
                    // Dropping signals can reduce the set of needed commKeys, so both lookups run
                    // again on what is left.
                    val target = getNeedSubscribeCommKeys()
                    subscribeStockCalculation(target)
                    subscribeOperatingIncome(target)
                    //刪除後無需更新訂閱者
                }

                is Action.SubscribeFailed -> if (subscriberChannelMap.containsKey(action.channel)) {
                    // A failed channel still counts as requested, so it does not block the
                    // snapshot fetch for the others.
                    subscriberChannelMap[action.channel] =
                        SubscribeState(
                            requested = true,
                            subscribed = false,
                        )

                    // The snapshot fetch waits for the last outstanding channel, so it starts only
                    // once.
                    if (isAllSubscribed()) {
                        fetchSignal()

                        val target = getNeedSubscribeCommKeys()
                        subscribeStockCalculation(target)
                        subscribeOperatingIncome(target)
                        notifySubscribers()
                    }
                }

                is Action.SubscribeSuccess -> if (subscriberChannelMap.containsKey(action.channel)) {
                    // Replacing the whole state resets hasLatest, so the next fetchSignal loads
                    // this channel again.
                    subscriberChannelMap[action.channel] =
                        SubscribeState(
                            requested = true,
                            subscribed = true,
                        )

                    // Same follow-up as for a failed channel: fetch once all have reported, then
                    // update lookups and notify.
                    if (isAllSubscribed()) {
                        fetchSignal()

                        val target = getNeedSubscribeCommKeys()
                        subscribeStockCalculation(target)
                        subscribeOperatingIncome(target)
                        notifySubscribers()
                    }

                }

                Action.Clear -> {
                    // Copied before clearing, so the subscribers being removed still get one
                    // final, empty update.
                    val tempSubscribers = subscribers.toSet()

                    subscribers.clear()
                    // Only channels still in subscriberChannelMap are unsubscribed; listenerMap is
                    // then emptied in full.
                    subscriberChannelMap.keys.forEach { channel ->
                        listenerMap[channel]?.let {
                            signalUnsubscribeUseCase.invoke(
                                signalListener = it,
                                information = Signal::class,
                                providerType = ProviderType.I_REALTIME_PROVIDER,
                                keyNames = signalKeyNamePath,
                                commKey = channel)
                        }
                    }
                    listenerMap.clear()
                    subscriberChannelMap.clear()
                    stockNameMap.clear()
                    operatingIncomeMap.clear()
                    industryInfoMap.clear()
                    signalMap.clear()
                    showDataSignalMap.clear()

                    // With every map empty, subscribers receive an empty map and a rate of 0/0,
                    // which is NaN.
                    notifySubscribers(targetSubscribers = tempSubscribers)
                }

                is Action.LatestStockName -> {
                    // New names overwrite old ones for the same key; every existing row is then
                    // renamed. An empty or missing name leaves the row's current name.
                    stockNameMap += action.stockNames
                    val updateNameShowDataSignal = showDataSignalMap
                        .mapValues { (_, showDataSignal) ->
                            showDataSignal.updateNameBy(stockNameMap[showDataSignal.commKey])
                        }
                    showDataSignalMap += updateNameShowDataSignal

                    notifySubscribers()
                }

                is Action.LatestIndustryInfo -> {
                    // Names are reapplied along with industries, so a row keeps its best-known
                    // name and industry together.
                    industryInfoMap += action.industryInfo
                    val updateIndustryShowDataSignal = showDataSignalMap
                        .mapValues { (_, showDataSignal) ->
                            showDataSignal
                                .updateNameBy(stockNameMap[showDataSignal.commKey])
                                .updateIndustryBy(industryInfoMap[showDataSignal.commKey])
                        }
                    showDataSignalMap += updateIndustryShowDataSignal

                    notifySubscribers()
                }

                is Action.LatestStockCalculation -> {
                    // Each calculation creates its row if needed, then applies name, industry and
                    // finally price and price change.
                    val updateShowDataSignalMap: List<Pair<String, ShowDataSignal>> =
                        action.stockCalculations.map {
                            val rawData = showDataSignalMap.getOrPut(it.commKey) {
                                ShowDataSignal(
                                    commKey = it.commKey
                                )
                            }

                            // updateBy runs last, so the price values always come from this
                            // calculation.
                            it.commKey to rawData
                                .updateNameBy(stockNameMap[it.commKey])
                                .updateIndustryBy(industryInfoMap[it.commKey])
                                .updateBy(stockCalculation = it)
                        }
                    showDataSignalMap += updateShowDataSignalMap
                    notifySubscribers()
                }

                is Action.LatestOperatingIncome -> {
                    // The operating income updateBy runs last and sets commName from the income
                    // record, replacing the name taken from stockNameMap.
                    val updateShowDataSignalMap: List<Pair<String, ShowDataSignal>> =
                        action.operatingIncomeList.map {
                            val rawData = showDataSignalMap.getOrPut(it.commKey) {
                                ShowDataSignal(
                                    commKey = it.commKey,
                                )
                            }

                            it.commKey to rawData
                                .updateNameBy(stockNameMap[it.commKey])
                                .updateIndustryBy(industryInfoMap[it.commKey])
                                .updateBy(operatingIncome = it)
                        }

                    showDataSignalMap += updateShowDataSignalMap
                    notifySubscribers()
                }
            }
        }
    }

    /**
     * Copies close price and percentage change into the row; other fields stay as they are.
     */
    private fun ShowDataSignal.updateBy(stockCalculation: StockCalculation): ShowDataSignal =
        this.copy(
            price = stockCalculation.closePrice,
            priceQuoteChange = stockCalculation.priceChangedPercentage)

    /**
     * A null or empty name leaves the row unchanged, so missing lookups never blank out a known
     * name.
     */
    private fun ShowDataSignal.updateNameBy(stockName: String?): ShowDataSignal =
        if (stockName != null && stockName != "") {
            this.copy(commName = stockName)
        } else {
            this
        }

    /**
     * Missing numbers become NaN, or 0 for counts and estimatedAccRevenue, so a missing value is
     * never null. quoteChangeAnnouncementTMinus3 is copied as it is; the T+4 close becomes its change
     * from the cost price.
     */
    private fun ShowDataSignal.updateBy(operatingIncome: OperatingAppBasicInformation): ShowDataSignal =
        this.copy(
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
            estimatedRevenue = operatingIncome.estimatedAccRevenue ?: 0.0)

    /**
     * Same rule as updateNameBy: a null or empty industry keeps the current value.
     */
    private fun ShowDataSignal.updateIndustryBy(industryInfo: String?): ShowDataSignal =
        if (industryInfo != null && industryInfo != "") {
            this.copy(industry = industryInfo)
        } else {
            this
        }



    /**
     * Messages for the actor. Subscribe callbacks, real-time data and lookup results all arrive
     * this way, so state changes stay on one coroutine.
     */
    sealed class Action {
        class AddSubscriberAndInitResource(
            val subscriber: RevenueSignalListener,
            val channels: List<String>
        ) : Action()

        class RemoveChannel(val channels: List<String>) : Action()
        class SubscribeSuccess(val channel: String) : Action()
        class SubscribeFailed(val channel: String) : Action()
        class RealTimeSignal(val signal: Signal) : Action()
        class LatestOperatingIncome(val operatingIncomeList: List<OperatingAppBasicInformation>) :
            Action()

        class LatestStockCalculation(val stockCalculations: List<StockCalculation>) : Action()
        class LatestStockName(val stockNames: Map<String, String>) : Action()
        class LatestIndustryInfo(val industryInfo: Map<String, String>) : Action()

        object Clear : Action()
    }

    /**
     * One listener per subscribed channel. At construction it starts a timeout coroutine, and a
     * success, failure or error callback cancels it. Callbacks are not suspending, so each one
     * launches a coroutine in computeScope to pass its result on.
     */
    internal inner class SignalRepositoryListener(val channel: String) :
        AdditionalInformationWebSocketListener {
        private val timeOutJob = computeScope.launch {
            awaitSignalTimeOut(listener = this@SignalRepositoryListener)
        }

        override fun onSubscribed() {
            timeOutJob.cancel()
            computeScope.launch {
                sendSubscribeSuccess(
                    listener = this@SignalRepositoryListener,
                )
            }
            println("signal subscribed $channel")
        }

        override fun onSubscribeFailed() {
            timeOutJob.cancel()
            computeScope.launch {
                sendSubscribeFailed(
                    listener = this@SignalRepositoryListener,
                )
            }
            println("signal subscribe failed $channel")
        }

        override fun onInformation(information: AdditionalInformation) {
            // Information that is not a Signal is ignored.
            val signal = information as? Signal ?: return

            computeScope.launch {
                sendRealTimeSignal(
                    signal = signal,
                )
            }
        }

        /**
         * An error is reported as a failed subscription, and the stack trace is printed.
         */
        override fun onError(throwable: Throwable) {
            timeOutJob.cancel()
            computeScope.launch {
                sendSubscribeFailedOnError(
                    listener = this@SignalRepositoryListener,
                )
            }
            throwable.printStackTrace()
        }

    }

    /**
     * requested means a subscribe outcome has arrived, subscribed means it succeeded, and
     * hasLatest means a snapshot was loaded for the channel.
     */
    private data class SubscribeState(
        val requested: Boolean = false,
        val subscribed: Boolean = false,
        val hasLatest: Boolean = false,
    )
}
