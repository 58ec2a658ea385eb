/*
 * Defines a Koin provider lambda that builds a stock-calculation AdditionalInformationRepository
 * from dependencies resolved in the current scope.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each get() resolves by the parameter's type, and the ParametersHolder argument is not read.
 */
private val stockCalculationRepositoryProvider: Scope.(ParametersHolder) -> AdditionalInformationRepository =
    {
        WebSocketRepositoryFactory.createStockCalculationRepository(
            webSocketDataSource = get(),
            configHelper = get(),
            apiService = get(),
            timeEventDataSource = get(),
        )
    }
