/*
 * Forwards a request to clear a type's previously held data to the repository's clear-all
 * operation, either with a caller-supplied payload list or with a default one.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * 清理所有先前叫用方法持有的訊址
 *
 * @property repository AdditionalInformationRepository
 */
class ClearPreviousAllUseCase(private val repository: AdditionalInformationRepository) {

    suspend operator fun invoke(typeKClass: KClass<*>) {
        // With no payloads given, every ClearType value is passed as the payload list.
        repository.onClearPreviousAll(typeKClass, ClearType.values().toList())
    }

    suspend operator fun invoke(typeKClass: KClass<*>, payloads: List<Any>) {
        // Payloads are forwarded unchanged, including an empty list.
        repository.onClearPreviousAll(typeKClass, payloads)
    }
}
