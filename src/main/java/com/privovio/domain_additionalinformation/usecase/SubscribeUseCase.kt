package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * 訂閱即時資訊
 *
 * @property repository AdditionalInformationRepository
 */
class SubscribeUseCase(private val repository: AdditionalInformationRepository) {

    /**
     * @param signalListener 訂閱結果與資料的回呼
     * @param information 訂閱的商品資訊 type
     * @param providerType 即時資料的提供者
     * @param keyNames 訂閱的 key 路徑
     * @param commKey 訂閱的 key 值
     */
    operator fun invoke(
        signalListener: AdditionalInformationWebSocketListener,
        information: KClass<*>,
        providerType: ProviderType,
        keyNames: List<String>,
        commKey: String
    ) {
        repository.subscribe(signalListener, information, providerType, keyNames, commKey)
    }
}
