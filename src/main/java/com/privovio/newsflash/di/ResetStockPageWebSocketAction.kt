/*
 * Declares a lambda that resets the WebSocket of a non-null repository and does nothing for null.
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
        // Creates a fresh use case per call.
        ResetWebSocketUseCase(repo).invoke()
    }
}
