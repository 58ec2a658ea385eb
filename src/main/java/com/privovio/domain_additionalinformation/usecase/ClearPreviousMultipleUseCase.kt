/*
 * Forwards a request to clear what earlier multiple-item calls held for a type to the repository's
 * clear-multiple operation, with caller payloads or a default list.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * 清理先前叫用取得多筆資訊方法持有的網址
 *
 * @property repository AdditionalInformationRepository
 */
class ClearPreviousMultipleUseCase(private val repository: AdditionalInformationRepository) {

    suspend operator fun invoke(typeKClass: KClass<*>) {
        // With no payloads given, every ClearType value is passed as the payload list.
        repository.onClearPreviousMultiple(typeKClass, ClearType.values().toList())
    }

    suspend operator fun invoke(typeKClass: KClass<*>, payloads: List<Any>) {
        // Payloads are forwarded unchanged, including an empty list.
        repository.onClearPreviousMultiple(typeKClass, payloads)
    }
}
