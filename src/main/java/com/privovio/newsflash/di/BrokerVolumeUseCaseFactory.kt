/*
 * Creates the broker volume use case on FoundationRepository. It shares the FoundationUseCase
 * return type with the foreign investors, institutional investors and investment trust factories.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.BrokerVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得券商成交籌碼
 */
internal object BrokerVolumeUseCaseFactory : (Scope, ParametersHolder) -> FoundationUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FoundationUseCase {
        // A new use case is made on each call. The repository is fetched from the given scope, not
        // built here.
        return BrokerVolumeUseCase(
            scope.get<FoundationRepository>()
        )
    }
}
