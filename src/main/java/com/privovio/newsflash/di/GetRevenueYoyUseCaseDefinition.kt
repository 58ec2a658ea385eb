package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRevenueYoyUseCaseDefinition : (Scope, ParametersHolder) -> GetRevenueYoyUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRevenueYoyUseCase {
        // No qualifier is given, so the unqualified RevenueYoyRepository binding in the scope
        // is used.
        return GetRevenueYoyUseCaseImpl(
            scope.get<RevenueYoyRepository>()
        )
    }
}
