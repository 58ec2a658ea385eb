/*
 * Passes a non-null repository to a new ResetWebSocketUseCase and invokes it. When the repository
 * is null, it does nothing.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase

internal val ResetWebSocketRepositoryHandler: (AdditionalInformationRepository?) -> Unit = { repository ->
    repository?.let { ResetWebSocketUseCase(it).invoke() }
}
