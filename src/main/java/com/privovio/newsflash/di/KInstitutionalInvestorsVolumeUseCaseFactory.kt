/*
 * Produces KInstitutionalInvestorsVolumeUseCase, typed as FoundationUseCase, with
 * FoundationRepository as its only dependency.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.fundation.FoundationRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.KInstitutionalInvestorsVolumeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得法人籌碼子圖
 */
internal object KInstitutionalInvestorsVolumeUseCaseFactory : (Scope, ParametersHolder) -> FoundationUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FoundationUseCase {
        // The repository comes from whatever scope Koin passes in. This use case shares it with
        // the other foundation use cases only if that scope returns one shared object.
        return KInstitutionalInvestorsVolumeUseCase(
            scope.get<FoundationRepository>()
        )
    }
}
