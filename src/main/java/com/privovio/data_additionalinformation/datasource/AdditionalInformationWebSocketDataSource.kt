package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

/**
 * 以 websocket 訂閱即時的商品資訊
 *
 * A subscription is identified by type, provider, key path and value; every listener of the same
 * subscription shares one request to the server.
 */
interface AdditionalInformationWebSocketDataSource {

    /**
     * 解析推送資料所用的型別設定
     */
    val configHelper: AdditionalInformationConfigHelper

    /**
     * 訂閱；結果由 [listener] 的 onSubscribed / onSubscribeFailed 通知
     */
    fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    )

    /**
     * 取消 [listener] 的訂閱；參數要與訂閱時相同
     */
    fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    )

    fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ): AdditionalInformationSubscribeState

    /**
     * 之後推送的 [type] 資料也交給 [socketReceiver]；同一個 receiver 只登記一次
     */
    fun register(type: KClass<*>, socketReceiver: AdditionalInformationSocketReceiver)

    /**
     * 結束所有訂閱並中斷連線
     */
    fun reset()

    fun getWebSocketState(): StateFlow<WebSocketState>
}
