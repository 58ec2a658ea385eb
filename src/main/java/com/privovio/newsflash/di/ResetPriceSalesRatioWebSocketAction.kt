/*
 * Provides a lambda that resets a repository's WebSocket and ignores a null repository.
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
        // The use case is created and invoked at once.
        ResetWebSocketUseCase(repo).invoke()
    }
}
