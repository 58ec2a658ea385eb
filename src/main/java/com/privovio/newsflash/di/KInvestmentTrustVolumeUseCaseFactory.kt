/*
 * Wires KInvestmentTrustVolumeUseCase for Koin. It returns the use case behind the
 * FoundationUseCase interface, with its FoundationRepository taken from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.KInvestmentTrustVolumeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得投信成交籌碼
 */
internal object KInvestmentTrustVolumeUseCaseFactory : (Scope, ParametersHolder) -> FoundationUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FoundationUseCase {
        // Each invoke builds a new use case. If the scope has no FoundationRepository definition,
        // this call throws.
        return KInvestmentTrustVolumeUseCase(
            scope.get<FoundationRepository>()
        )
    }
}
