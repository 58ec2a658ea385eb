/*
 * Exposes a Koin provider that builds the signal AdditionalInformationRepository through
 * WebSocketRepositoryFactory from scope-resolved dependencies.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The four get() calls resolve by type, and the ParametersHolder is unused.
 */
internal val signalRepositoryProvider: Scope.(ParametersHolder) -> AdditionalInformationRepository =
    {
        WebSocketRepositoryFactory.createSignalRepository(
            webSocketDataSource = get(),
            configHelper = get(),
            apiService = get(),
            timeEventDataSource = get(),
        )
    }
