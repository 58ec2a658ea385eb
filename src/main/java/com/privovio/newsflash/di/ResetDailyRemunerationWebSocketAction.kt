/*
 * Keeps a lambda that resets the given repository's WebSocket, or does nothing when it receives
 * null.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

/**
 *
 * 重置 webSocket action
 *
 */
private val resetWebSocketAction = { repo: AdditionalInformationRepository? ->
    if (repo != null) {
        // A new use case is built per call.
        ResetWebSocketUseCase(repo).invoke()
    }
}
