/*
 * Builds the foreign investors volume use case on FoundationRepository and gives it to the
 * container as a FoundationUseCase.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.ForeignInvestorsVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得外資成交籌碼
 */
internal object ForeignInvestorsVolumeUseCaseFactory : (Scope, ParametersHolder) -> FoundationUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FoundationUseCase {
        // Only the repository comes from the scope. If Koin has no FoundationRepository
        // definition, this lookup throws and no use case is produced.
        return ForeignInvestorsVolumeUseCase(
            scope.get<FoundationRepository>()
        )
    }
}
