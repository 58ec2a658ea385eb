/*
 * Exposes a Koin provider that creates the stock-page AdditionalInformationRepository via
 * StockPageRepositoryFactory from dependencies in the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage.StockPageRepositoryFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other providers, this one passes additionalInformationRevisitWeb instead of
 * apiService; every argument is resolved by type, and the ParametersHolder is ignored.
 */
internal val stockPageRepositoryProvider: Scope.(ParametersHolder) -> AdditionalInformationRepository =
    {
        StockPageRepositoryFactory.create(
            context = get(),
            webSocketDataSource = get(),
            configHelper = get(),
            additionalInformationRevisitWeb = get(),
            timeEventProvider = get(),
            timeEventDataSource = get(),
        )
    }
