/*
 * Declares the contract for fetching, subscribing to and clearing AdditionalInformation data,
 * selected mostly by a KClass. The four query kinds (All, Multiple, Target, OtherQuery) each come
 * as a current method and a Previous method with the same parameters, and every one has its own
 * onClear method. Subscriptions come in two families: WebSocket listeners addressed by type,
 * ProviderType and an optional key path and value, and suspend TimeEventListener overloads that
 * return Result<Unit>. findTarget turns an item into the String that the targets overloads of
 * subscribe accept, which is how onSuccessGet chains them.
 */
package com.privovio.domain_additionalinformation.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.Result
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

/**
 * onSuccessGet passes one KClass to both findTarget and the targets overload of subscribe, so the
 * strings findTarget returns for a type are the targets subscribed for that same type.
 */
interface AdditionalInformationRepository {

    /**
     * 查詢遠端資料
     */
    suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * getMultiple and getTarget take identical parameters, so the caller picks the query only by
     * which method it calls. Each has its own clear method and its own Previous counterpart.
     */
    suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * Unlike the key-path queries, getOtherQuery is addressed by a requestType and responseType
     * pair plus a value. The payload entries of onClearOtherQuery start with a requestType.
     */
    suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * Every Previous query keeps the exact parameter list of its current counterpart. This means
     * callers can switch between the two without changing arguments.
     */
    suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * Takes no typeKClass and no processing steps. The Result maps each String key to a list of
     * Signal, and onClearSignal is addressed by the same kind of channel list.
     */
    suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>>

    /**
     * 訂閱
     */

    fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    )

    /**
     * The three TimeEventListener overloads are suspend and report their outcome as Result<Unit>.
     * The WebSocket subscribe above returns nothing.
     */
    suspend fun subscribe(
        listener: TimeEventListener
    ): Result<Unit>

    /**
     * onSuccessGet calls this overload with NoOpTimeEventListenerImpl, and only when at least one
     * target was found.
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    @Suppress("UNCHECKED_CAST")
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        // Wraps the single target in a one-element list and delegates to the list overload, so
        // implementations only need to provide the list version; target "A" becomes targets =
        // ["A"].
        return subscribe(
            listener = listener,
            typeKClass = typeKClass,
            targets = listOf(target)
        )
    }

    /**
     * 取消訂閱
     */

    fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    )

    /**
     * The unsubscribe overloads take the same arguments as the subscribe overloads, one for one.
     */
    suspend fun unsubscribe(
        listener: TimeEventListener
    ): Result<Unit>

    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    @Suppress("UNCHECKED_CAST")
    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        // Uses the same single-target wrapping as the subscribe default and delegates with
        // listOf(target).
        return unsubscribe(
            listener = listener,
            typeKClass = typeKClass,
            targets = listOf(target)
        )
    }
    /**
     * storage
     */

    /**
     * 取得訂閱狀態
     */
    fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    ): AdditionalInformationSubscribeState

    /**
     * 取得 payload 對應的主要資料值
     */
    fun findTarget(
        typeKClass: KClass<*>,
        information: AdditionalInformation
    ): String?

    /**
     * 取得 AdditionalInformation 對應的 CommodityValidTime 資料
     *
     * @param target 商品關鍵字,可以是商品代碼, 產業代碼, 板塊代碼..etc
     */
    suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime>

    /**
     * 清除資料
     */
    suspend fun onClearTarget(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all keys,
        // e.g: [["MZ014","1H"],["MZ014","1","1701"],null,["HewD"], null]
    )

    /**
     * Uses the same payload format as onClearTarget, applied to the Previous target data.
     */
    suspend fun onClearPreviousTarget(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all keys,
        // e.g: [["MZ014","1H"],["MZ014","1","1701"],null,["HewD"], null]
    )

    /**
     * Here the payload entries are requestType and forKey pairs rather than the key lists used by
     * the Target clears.
     */
    suspend fun onClearAll(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all requestTypes,
        // e.g: [[requestType,forKey],null,[requestType,forKey]]
    )

    suspend fun onClearPreviousAll(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all requestTypes,
        // e.g: [[requestType,forKey],null,[requestType,forKey]]
    )

    suspend fun onClearOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all requestTypes,
        // e.g: [[requestType,forKey],null,[requestType,forKey]]
    )

    suspend fun onClearPreviousOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all requestTypes,
        // e.g: [[requestType,forKey],null,[requestType,forKey]]
    )

    suspend fun onClearMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all requestTypes,
        // e.g: [[requestType,forKey],null,[requestType,forKey]]
    )

    suspend fun onClearPreviousMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any?> // null for all requestTypes,
        // e.g: [[requestType,forKey],null,[requestType,forKey]]
    )

    /**
     * Addressed by channel names like getSignal, but its payload entries are plain commodity
     * strings rather than lists.
     */
    suspend fun onClearSignal(
        channels: List<String>,
        payloads: List<Any?> // null for all commoditys,
        // e.g: ["2330","2000","2890","4800"]
    )

    /**
     * Web socket
     */
    /**
     * 取得 Web socket 狀態
     */
    fun getWebSocketState(): StateFlow<WebSocketState>

    /**
     * Returns nothing, so a caller that needs the resulting connection state must read it from the
     * StateFlow of getWebSocketState.
     */
    fun resetWebSocket()
}
