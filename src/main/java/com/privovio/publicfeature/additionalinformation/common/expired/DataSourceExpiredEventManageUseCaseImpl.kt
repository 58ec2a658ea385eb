/*
 * Turns the repository's per-type time callbacks into a flow of expiry events. Each collection of
 * the unfiltered flow registers its own listener, forwards only expiry callbacks as
 * DataSourceExpiredEvent.Invoke, and unregisters that listener when the collector stops. The
 * filtered overload reuses that flow and keeps only events whose class equals the one asked for.
 */
package com.privovio.publicfeature.additionalinformation.common.expired

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlin.reflect.KClass

/**
 * 以 [repository] 的時間事件（過期）產生 [DataSourceExpiredEvent]
 */
class DataSourceExpiredEventManageUseCaseImpl(
    private val repository: AdditionalInformationRepository
) : DataSourceExpiredEventManageUseCase {

    override fun invoke(): Flow<DataSourceExpiredEvent> = callbackFlow {
        // Open, close and liquidate callbacks are deliberately no-ops; only onExpire produces an
        // event.
        val listener = object : TimeEventListener {
            override fun onOpen(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit

            override fun onClose(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit

            override fun onLiquidate(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit

            override fun onExpire(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) {
                // trySend does not suspend inside the callback; if the channel buffer is full or
                // already closed, the event is dropped.
                trySend(DataSourceExpiredEvent.Invoke(typeKClass))
            }
        }
        // A failed subscribe throws here, ending the flow with that exception before awaitClose,
        // so nothing is unregistered.
        repository.subscribe(listener).getOrThrow()
        awaitClose {
            // NonCancellable lets the unregister call run even though the producer scope is being
            // cancelled.
            launch(NonCancellable) { repository.unsubscribe(listener) }
        }
    }

    /**
     * Every call opens a fresh repository subscription rather than sharing one across collectors.
     */
    override fun invoke(typeKClass: KClass<*>): Flow<DataSourceExpiredEvent.Invoke> =
        invoke()
            .filterIsInstance<DataSourceExpiredEvent.Invoke>()
            .filter { it.typeKClass == typeKClass }
}
