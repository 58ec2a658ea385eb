/*
 * Turns per-stock real-time subscriptions into a single flow of maps from stock id to that stock's
 * latest calculation. invoke opens one callback flow per id and combines them. Each callback flow
 * registers a listener with the I_REALTIME_PROVIDER subscription and forwards pushed calculations.
 * Whenever the subscription reports Subscribed, SubscribeFailed, Clear or Reset, it fetches a
 * snapshot through fetchLatest. Data-source expiry events are turned into Reset, so they also
 * trigger a fetch, and cancelling the collector unsubscribes the same listener with the same
 * arguments.
 */
package com.privovio.newsflash.module.repository.additionalinformation.gettarget.conceptstockcalculation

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
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Subscribes to each stock's calculation; a snapshot is fetched once the subscription is settled,
 * and an expired data source or a reset fetches it again.
 */
class ConceptStockCalculationRepositoryImpl(
    private val repository: AdditionalInformationRepository,
    private val dataSourceExpiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
    private val gson: Gson
) : ConceptStockCalculationRepository {

    /**
     * KEY_NAME_PATH is used for the listener, subscribe, unsubscribe and the snapshot fetch alike,
     * so all four agree on where the id sits.
     */
    companion object {
        /**
         * The key path of the stock id in a calculation.
         */
        private val KEY_NAME_PATH = listOf("標的")
    }

    override fun invoke(stockIds: List<String>): Flow<Map<String, ConceptStockCalculation>> {
        // An empty list returns a flow that completes without emitting anything.
        if (stockIds.isEmpty()) return emptyFlow()
        // combine emits nothing until every id has produced a value, then builds a fresh map on
        // each later value from any id. For example, with ids A and B, A's first calculation alone
        // gives no map. B's arrival gives {A, B}, and a new A value gives the new A with the old
        // B. Duplicate ids collapse into one key through toMap.
        return combine(stockIds.map { stockId -> subscribe(stockId).map { stockId to it } }) { pairs ->
            pairs.toMap()
        }
    }

    private fun subscribe(stockId: String): Flow<ConceptStockCalculation> = callbackFlow {
        // OnError only prints the stack trace and keeps the flow open. Information of any other
        // type is dropped by the cast.
        val consumer = Consumer { event ->
            when (event) {
                is OnError -> event.throwable.printStackTrace()
                is OnInformation -> (event.information as? ConceptStockCalculation)?.let {
                    // send suspends, so it runs in a coroutine launched in the callbackFlow scope.
                    launch { send(it) }
                }
                is Subscribed, is SubscribeFailed, Clear, Reset -> launch {
                    // A failed fetch or a null result sends nothing, so the previous value stays
                    // in the combined map.
                    fetchLatest(stockId).getOrNull()?.let { send(it) }
                }
            }
        }
        // The scope is the producer scope, so work the listener starts ends when this flow is
        // cancelled.
        val listener = SubscribeListener(
            subscribeKey = stockId,
            subscribeKeyType = ConceptStockCalculation::class,
            process = KEY_NAME_PATH,
            scope = this,
            consumer = consumer
        )
        SubscribeUseCase(repository).invoke(
            listener,
            ConceptStockCalculation::class,
            ProviderType.I_REALTIME_PROVIDER,
            KEY_NAME_PATH,
            stockId
        )
        // Only DataSourceExpiredEvent.Invoke passes the filter. launchIn(this) stops this watcher
        // together with the flow.
        dataSourceExpiredEventManageUseCase.invoke()
            .filter { it is DataSourceExpiredEvent.Invoke }
            .onEach { consumer.consume(Reset) }
            .launchIn(this)
        // awaitClose keeps the flow alive until the collector cancels. The unsubscribe below must
        // repeat the listener and arguments given to subscribe.
        awaitClose {
            UnsubscribeUseCase(repository).invoke(
                listener,
                ConceptStockCalculation::class,
                ProviderType.I_REALTIME_PROVIDER,
                KEY_NAME_PATH,
                stockId
            )
        }
    }

    private suspend fun fetchLatest(stockId: String): Result<ConceptStockCalculation?> {
        // The id is sent as a JSON array string, so stock 2330 becomes ["2330"]. The first
        // ConceptStockCalculation in the result is kept, and an empty result yields a successful
        // null.
        return GetTargetUseCase(repository).invoke(
            ConceptStockCalculation::class,
            KEY_NAME_PATH,
            gson.toJson(listOf(stockId)),
            listOf(),
            CacheStrategy.Plus(1, TimeUnit.MINUTES)
        ).map { list -> list.filterIsInstance<ConceptStockCalculation>().firstOrNull() }
    }
}
