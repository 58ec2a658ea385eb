/*
 * Holds a lambda that resets a repository's WebSocket and skips the call when the repository is
 * null.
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
        // A fresh use case wraps the repository on each call.
        ResetWebSocketUseCase(repo).invoke()
    }
}
