/*
 * Supplies a Koin provider that creates the price-sales-ratio AdditionalInformationRepository
 * through PriceSalesRatioRepositoryFactory, taking every argument from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio.PriceSalesRatioRepositoryFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All six arguments come from get() by type, so each must already be registered or Koin throws on
 * resolution; the passed ParametersHolder is ignored.
 */
internal val priceSalesRatioRepositoryProvider: Scope.(parametersHolder: ParametersHolder) -> AdditionalInformationRepository =
    {
        PriceSalesRatioRepositoryFactory.create(
            context = get(),
            webSocketDataSource = get(),
            configHelper = get(),
            apiService = get(),
            timeEventProvider = get(),
            timeEventDataSource = get()
        )
    }
