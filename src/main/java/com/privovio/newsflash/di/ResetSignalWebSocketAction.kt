/*
 * Wraps a nullable repository in a lambda that resets its WebSocket only when the repository
 * exists.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

/**
 *
 * 重置 webSocket socket action
 *
 */
private val resetWebSocketAction = { repo: AdditionalInformationRepository? ->
    if (repo != null) {
        // Builds a new use case each time.
        ResetWebSocketUseCase(repo).invoke()
    }
}
