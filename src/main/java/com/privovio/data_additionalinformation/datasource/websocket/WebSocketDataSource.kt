package com.privovio.data_additionalinformation.datasource.websocket

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Request
import okhttp3.WebSocket

/**
 * WebSocket datasource
 */
interface WebSocketDataSource {
    /**
     * 取得目前的狀態
     * @return 狀態
     */
    @Deprecated("Replace with getStateFlow().value", ReplaceWith("getStateFlow().value"))
    fun getState():WebSocketState

    /**
     * 取得狀態流
     * @return 狀態流
     */
    fun getStateFlow():StateFlow<WebSocketState>

    /**
     * 連線
     */
    fun connect()

    /**
     * 中斷連線
     */
    fun disconnect()

    /**
     * 發送文字格式訊息
     * @param textMessage 文字訊息
     * @return true -> 成功送出/ false -> 送出失敗
     */
    @Throws(InterruptedException::class)
    fun send(textMessage:String):Boolean

    /**
     * 發送byte array格式訊息
     * @param byteMessage byte訊息
     * @return true -> 成功送出/ false -> 送出失敗
     */
    @Throws(InterruptedException::class)
    fun send(byteMessage:ByteArray):Boolean

    /**
     * 產生WebSocketDataSource物件
     */
    interface Factory {
        /**
         * 產生WebSocketDataSource物件
         * @param request websocket建立連線的request
         * @param setting 用於監看連線狀況的網路
         * @param webSocketFactory websocket物件的生產工廠
         * @param listener websocket 連線狀態 監聽
         * @param dispatcherProvider 控制協程運作thread
         * @return WebSocketDataSource
         */
        fun newDataSource(
            request: Request,
            setting: Setting,
            webSocketFactory: WebSocket.Factory,
            listener: WebSocketListener,
            dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
        ):WebSocketDataSource
    }
}
