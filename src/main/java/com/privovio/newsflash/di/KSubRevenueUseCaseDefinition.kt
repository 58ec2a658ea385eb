package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KSubRevenueUseCaseDefinition : (Scope, ParametersHolder) -> KSubRevenueUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KSubRevenueUseCase {
        // This uses the unqualified KSubRevenueRepository binding. Injection parameters are
        // ignored, so each instance gets the repository that the scope resolves.
        return KSubRevenueUseCaseImpl(
            scope.get<KSubRevenueRepository>()
        )
    }
}
