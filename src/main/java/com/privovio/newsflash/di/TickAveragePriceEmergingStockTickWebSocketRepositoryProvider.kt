/*
 * Defines a private Koin provider lambda that builds a stock-calculation
 * AdditionalInformationRepository from dependencies resolved in the scope.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being private and top-level, this name is visible only in this file, so it does not clash with
 * the same name in another file.
 */
private val stockCalculationRepositoryProvider: Scope.(parametersHolder: ParametersHolder) -> AdditionalInformationRepository =
    {
        WebSocketRepositoryFactory.createStockCalculationRepository(
            webSocketDataSource = get(),
            configHelper = get(),
            apiService = get(),
            timeEventDataSource = get(),
        )
    }
