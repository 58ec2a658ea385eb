/*
 * Turns a list of commodity ids into one flow of maps from each id to its latest MarketTick. For
 * each id, a callbackFlow registers a listener with the real-time provider and relays the ticks it
 * pushes. When the subscription either succeeds or fails, it also fetches one snapshot. On Clear,
 * Reset or a data-source expiry event it sends an all-zero tick. The per-id flows are combined, so
 * a map is emitted only after every id has produced a value. When collection stops, each id's
 * listener is unsubscribed.
 */
package com.privovio.publicfeature.additionalinformation.markettick

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.publicfeature.additionalinformation.common.SubscribeListener
import com.privovio.publicfeature.additionalinformation.common.comsumer.Clear
import com.privovio.publicfeature.additionalinformation.common.comsumer.Consumer
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnError
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnInformation
import com.privovio.publicfeature.additionalinformation.common.comsumer.Reset
import com.privovio.publicfeature.additionalinformation.common.comsumer.SubscribeFailed
import com.privovio.publicfeature.additionalinformation.common.comsumer.Subscribed
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEvent
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * market tick
 */
class MarketTickUseCase(
    private val repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    operator fun invoke(commodityIds: List<String>): Flow<Map<String, MarketTick>> =
        commodityIds.map { commodityId ->
            callbackFlow {
                // The subscribe call, the listener and the unsubscribe call all use this one key
                // path, so the unsubscribe matches the registration.
                val processList = listOf("Commodity", "CommKey")
                // Each send runs in its own coroutine launched in the producer scope, so the
                // callback returns without waiting for the collector. Sends launched for close
                // events are not forced into event order.
                val consumer = Consumer { consumerEvent ->
                    when (consumerEvent) {
                        is OnError -> consumerEvent.throwable.printStackTrace()
                        is OnInformation -> consumerEvent.information.let { information ->
                            (information as? MarketTick)?.let {
                                // Information that is not a MarketTick is dropped, so only real
                                // ticks reach the channel.
                                launch {
                                    send(it)
                                }
                            }
                        }
                        is Subscribed, is SubscribeFailed -> {
                            // A snapshot is fetched on success and on failure alike, so the id
                            // still gets a value if pushes never arrive. A failed fetch sends
                            // nothing and only prints the error.
                            launch {
                                fetchLatest(commodityId).let { result ->
                                    result.getOrNull()?.let { send(it) }
                                    result.exceptionOrNull()?.printStackTrace()
                                }
                            }
                        }
                        // Sending the empty tick overwrites this id's entry in the combined map
                        // with zero values instead of removing it.
                        Clear -> {
                            launch {
                                send(emptyMarketTick())
                            }
                        }
                        // Reset is handled the same way as Clear, and the expiry events below are
                        // also routed here.
                        Reset -> {
                            launch {
                                send(emptyMarketTick())
                            }
                        }
                    }
                }
                // The listener is tied to this producer scope, so its work ends when the flow for
                // this id closes.
                val listener = SubscribeListener(
                    subscribeKey = commodityId,
                    subscribeKeyType = MarketTick::class,
                    process = processList,
                    scope = this,
                    consumer = consumer
                )
                // A new SubscribeUseCase is created on every collection, which registers the
                // listener for this one commodity id.
                SubscribeUseCase(repository).invoke(
                    signalListener = listener,
                    information = MarketTick::class,
                    providerType = ProviderType.I_REALTIME_PROVIDER,
                    keyNames = processList,
                    commKey = commodityId
                )

                // Only Invoke expiry events pass the filter. Each one is replayed through the
                // consumer as Reset, which blanks the tick. The collection is launched in this
                // scope, so it stops when the flow closes.
                val expiredInvokeFlow = expiredEventManageUseCase.invoke()
                    .filter { it is DataSourceExpiredEvent.Invoke }
                expiredInvokeFlow.onEach { consumer.consume(Reset) }
                    .launchIn(this)

                // awaitClose keeps the channel open until the collector cancels. It then
                // unsubscribes with the same arguments used to subscribe.
                awaitClose {
                    UnsubscribeUseCase(repository).invoke(
                        signalListener = listener,
                        information = MarketTick::class,
                        providerType = ProviderType.I_REALTIME_PROVIDER,
                        keyNames = processList,
                        commKey = commodityId
                    )
                }
            }.map { commodityId to it }.flowOn(dispatcher)
        }.let { marketTickFlowList ->
            combine(marketTickFlowList) { pairs -> pairs.toMap() }
        }

    /**
     * Queries the repository by the same key path, using a bracketed, quoted commodity id as the
     * value and the CacheStrategy.Plus(1, TimeUnit.MINUTES) strategy. mapCatching turns any
     * exception thrown while mapping into a failed Result.
     */
    private suspend fun fetchLatest(commodity: String): Result<MarketTick> {
        return GetTargetUseCase(repository).invoke(
            typeKClass = MarketTick::class,
            keyNamePath = listOf("Commodity", "CommKey"),
            value = "[\"$commodity\"]",
            processingSteps = listOf(),
            strategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
        ).mapCatching {
            // When the result holds no MarketTick, an empty tick is returned instead of a failure,
            // so the caller still sends a value.
            it.filterIsInstance<MarketTick>().firstOrNull() ?: emptyMarketTick()
        }
    }

    // market tick 空物件
    private fun emptyMarketTick(): MarketTick {
        // Every numeric field is zero. Clear, Reset and a snapshot with no tick all produce this
        // same value.
        return MarketTick(
            Commodity = 0,
            CommKey = 0,
            SeqID = 0,
            State = 0,
            Timestamp = 0.0,
            ReferencePrice = 0,
            CloseFlag = 0,
            NormalMatch_TradePrice = 0.0,
            NormalMatch_MatchBidAsk = 0,
            NormalMatch_TradeQty = 0,
            OddMatch_TradePrice = 0.0,
            OddMatch_MatchBidAsk = 0,
            OddMatch_TradeQty = 0,
            FixingMatch_TradePrice = 0.0,
            FixingMatch_MatchBidAsk = 0,
            FixingMatch_TradeQty = 0,
            AfterDayMatch_TradePrice = 0.0,
            AfterDayMatch_MatchBidAsk = 0,
            AfterDayMatch_TradeQty = 0,
            Delay = 0.0
        )
    }
}
