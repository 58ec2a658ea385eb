/*
 * Turns the repository's websocket subscriptions and queries into coroutine calls, keyed by stock
 * through the Commodity/CommKey path. realtimeFlow subscribes one SubscribeListener per stock id
 * and unsubscribes them all when collection stops. getLatest queries many stocks in one call.
 * restartOnExpired emits once at start and again on each expiry event for the data type, and each
 * emission cancels the running flow from block and starts a new one.
 */
package com.privovio.publicfeature.additionalinformation.common

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.comsumer.Consumer
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnError
import com.privovio.publicfeature.additionalinformation.common.comsumer.OnInformation
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.json.JSONArray
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * 以商品代號訂閱、查詢時的欄位路徑
 */
internal val COMMODITY_KEY_NAME_PATH = listOf("Commodity", "CommKey")

/**
 * 訂閱 [stockIds] 的 [typeKClass] 即時資料，收集結束時取消訂閱
 */
internal fun AdditionalInformationRepository.realtimeFlow(
    typeKClass: KClass<*>,
    stockIds: List<String>
): Flow<AdditionalInformation> = callbackFlow {
    // One consumer is shared by every listener. Information goes out through trySend, which with
    // the unlimited buffer is not refused for lack of room. Errors are only printed and do not end
    // the flow.
    val consumer = Consumer { event ->
        when (event) {
            is OnInformation -> trySend(event.information)
            is OnError -> event.throwable.printStackTrace()
            else -> Unit
        }
    }
    // Each stock id gets its own listener tied to this producer's scope, so events that arrive
    // after cancellation are dropped.
    val listeners = stockIds.map { stockId ->
        SubscribeListener(
            subscribeKey = stockId,
            subscribeKeyType = typeKClass,
            process = COMMODITY_KEY_NAME_PATH,
            scope = this,
            consumer = consumer
        ).also {
            subscribe(it, typeKClass, ProviderType.I_REALTIME_PROVIDER, COMMODITY_KEY_NAME_PATH, stockId)
        }
    }
    // Keeps the flow open until the collector cancels. The same listener objects and keys that
    // were subscribed are handed to unsubscribe.
    awaitClose {
        listeners.forEach {
            unsubscribe(it, typeKClass, ProviderType.I_REALTIME_PROVIDER, COMMODITY_KEY_NAME_PATH, it.subscribeKey)
        }
    }
}.buffer(Channel.UNLIMITED)

/**
 * 一次查詢多檔商品目前的 [typeKClass] 資料，失敗時拋出錯誤
 */
internal suspend fun AdditionalInformationRepository.getLatest(
    typeKClass: KClass<*>,
    stockIds: List<String>
): List<AdditionalInformation> {
    // The stock ids are sent as one JSON array string, for example ["2330","2317"], with a
    // one-minute cache strategy. A failed result is rethrown to the caller.
    return GetTargetUseCase(this)
        .invoke(
            typeKClass,
            COMMODITY_KEY_NAME_PATH,
            JSONArray(stockIds).toString(),
            emptyList(),
            CacheStrategy.Plus(1L, TimeUnit.MINUTES)
        )
        .getOrThrow()
}

/**
 * 執行 [block] 的 flow，[typeKClass] 的資料過期時捨棄並重新執行
 */
internal fun <T> DataSourceExpiredEventManageUseCase.restartOnExpired(
    typeKClass: KClass<*>,
    block: () -> Flow<T>
): Flow<T> = invoke(typeKClass)
    .map { }
    .onStart { emit(Unit) }
    .flatMapLatest { block() }
