package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * websocket 訂閱的回呼
 */
interface AdditionalInformationWebSocketListener {
    /**
     * 訂閱成功
     */
    fun onSubscribed()

    /**
     * 訂閱失敗
     */
    fun onSubscribeFailed()

    /**
     * 收到訂閱的資料
     */
    fun onInformation(information: AdditionalInformation)

    /**
     * 連線錯誤
     */
    fun onError(throwable: Throwable)
}
