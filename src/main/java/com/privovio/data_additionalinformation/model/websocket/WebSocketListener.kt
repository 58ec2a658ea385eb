package com.privovio.data_additionalinformation.model.websocket

/**
 * websocket 連線事件，由 WebSocketDataSource 通知
 */
interface WebSocketListener {
    /**
     * 連線成功
     */
    fun onOpen()

    /**
     * 收到文字訊息
     */
    fun onMessage(text: String)

    /**
     * 連線正常結束
     */
    fun onClosed()

    /**
     * 連線失敗或中斷
     */
    fun onFailure(throwable: Throwable)
}
