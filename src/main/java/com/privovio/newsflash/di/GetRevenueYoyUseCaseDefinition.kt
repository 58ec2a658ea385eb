package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRevenueYoyUseCaseDefinition : (Scope, ParametersHolder) -> GetRevenueYoyUseCase {
    override fun invoke(domainScoped: Scope, it: ParametersHolder): GetRevenueYoyUseCase {
        // No qualifier is given, so the unqualified RevenueYoyRepository binding in domainScoped
        // is used.
        return GetRevenueYoyUseCaseImpl(
            domainScoped.get<RevenueYoyRepository>()
        )
    }
}
