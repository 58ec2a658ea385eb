/*
 * Callback that gets each pushed item of its registered type, called one item at a time through a
 * suspend function.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 接收 websocket 推送的商品資訊，見 AdditionalInformationWebSocketDataSource.register
 */
interface AdditionalInformationSocketReceiver {
    suspend fun onInformation(information: AdditionalInformation)
}
