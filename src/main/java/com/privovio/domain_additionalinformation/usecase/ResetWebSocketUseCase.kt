/*
 * Callable use case that forwards a single call to the repository's resetWebSocket, synchronously
 * and without a result.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

/**
 * 重設 websocket：結束所有訂閱並中斷連線
 *
 * @property repository AdditionalInformationRepository
 */
class ResetWebSocketUseCase(private val repository: AdditionalInformationRepository) {

    operator fun invoke() {
        repository.resetWebSocket()
    }
}
