/*
 * Builds one live list of FuturesVolumeDifference records from two sources: expiry events from the
 * data-source manager and a realtime subscription through the repository. Both sources are turned
 * into Action values and merged, and scan folds them into one list. Expiry clears the list, and
 * data appends to it. Subscribing happens when a collector starts, and unsubscribing happens when
 * the collection ends.
 */
package com.privovio.publicfeature.additionalinformation.futuresvolumedifference

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

class FuturesVolumeDifferenceUseCase(
    private val additionalInformationRepository: AdditionalInformationRepository,
    private val expiredEventDataSource: DataSourceExpiredEventManageUseCase
) {

    /**
     * Gives both merged sources one type, so the scan step can tell a reset from an append.
     */
    private sealed class Action {
        object Expired : Action()
        data class Data(val data: List<FuturesVolumeDifference>) : Action()
    }

    private val subscribeUseCase by lazy { SubscribeUseCase(additionalInformationRepository) }
    private val unsubscribeUseCase by lazy { UnsubscribeUseCase(additionalInformationRepository) }

    operator fun invoke(): Flow<List<FuturesVolumeDifference>> = merge(
        expiredEventDataSource(FuturesVolumeDifference::class).mapLatest {
            Action.Expired
        },
        callbackFlow<Action.Data> {
            // Closes the flow if no subscription result arrives in time
            val timeoutJob = launch {
                // The wait is 15000 ms; the first listener callback of any kind cancels this job.
                delay(15000L)
                close(TimeoutException("FuturesVolumeDifference 台股期貨口差筆差訂閱逾時"))
            }
            val listener = object : AdditionalInformationWebSocketListener {
                // Whether the subscription succeeds or fails, the listener loads the history
                // through the API, so the collector still gets a snapshot.
                override fun onSubscribed() {
                    timeoutJob.cancel()
                    launch {
                        // The listener methods are not suspending, so the suspending send runs in
                        // a child coroutine of the producer scope. If getHistoryByApi throws, that
                        // child fails and the flow fails with it.
                        send(Action.Data(getHistoryByApi()))
                    }
                }

                override fun onSubscribeFailed() {
                    timeoutJob.cancel()
                    launch {
                        send(Action.Data(getHistoryByApi()))
                    }
                }

                override fun onInformation(information: AdditionalInformation) {
                    timeoutJob.cancel()
                    (information as? FuturesVolumeDifference)?.let {
                        // Blocks the calling thread until the channel accepts the single record.
                        // Objects of other types are dropped.
                        trySendBlocking(
                            Action.Data(
                                listOf(it)
                            )
                        )
                    }
                }

                override fun onError(throwable: Throwable) {
                    timeoutJob.cancel()
                    // Closing with the throwable ends the merged flow with that error for the
                    // collector.
                    close(throwable)
                }
            }
            subscribeUseCase(
                signalListener = listener,
                information = FuturesVolumeDifference::class,
                providerType = ProviderType.I_REALTIME_PROVIDER,
                keyNames = listOf(
                    "TargetCommodity",
                    "CommKey"
                ),
                commKey = ""
            )
            // Keeps the producer alive until the collector cancels or the channel closes. It then
            // unsubscribes with the same listener and arguments used to subscribe.
            awaitClose {
                unsubscribeUseCase(
                    signalListener = listener,
                    information = FuturesVolumeDifference::class,
                    providerType = ProviderType.I_REALTIME_PROVIDER,
                    keyNames = listOf(
                        "TargetCommodity",
                        "CommKey"
                    ),
                    commKey = ""
                )
            }
        }
    ).scan(emptyList<FuturesVolumeDifference>()) { accumulator, action ->
        when (action) {
            // scan first emits the empty seed. Example: with [a, b], Data([c]) gives [a, b, c],
            // and a later Expired gives [].
            Action.Expired -> emptyList()
            is Action.Data -> accumulator + action.data
        }
    }

    /**
     * Calls GetAllUseCase with the one-minute Plus cache strategy. getOrThrow turns a failed
     * result into an exception. The results are then narrowed to this type and sorted by time,
     * ascending.
     */
    private suspend fun getHistoryByApi(): List<FuturesVolumeDifference> = GetAllUseCase(additionalInformationRepository)(
        FuturesVolumeDifference::class, emptyList(), CacheStrategy.Plus(1L, TimeUnit.MINUTES)
    ).getOrThrow().filterIsInstance<FuturesVolumeDifference>().sortedBy { it.time }
}
