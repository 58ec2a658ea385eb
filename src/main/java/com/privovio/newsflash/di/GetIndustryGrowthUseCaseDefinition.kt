/*
 * Lets Koin build a GetIndustryGrowthUseCase from the industry growth repository and a
 * GetRequestDateUseCase, which is taken from the industryflash2 screen package rather than from a
 * repository.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.industrygrowth.IndustryGrowthRepository
import com.privovio.newsflash.module.usecase.industryflash.industrygrowth.GetIndustryGrowthUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrygrowth.GetIndustryGrowthUseCaseImpl
import com.privovio.newsflash.screen.main.industryflash2.GetRequestDateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [GetIndustryGrowthUseCase].
 */
internal object GetIndustryGrowthUseCaseDefinition : (Scope, ParametersHolder) -> GetIndustryGrowthUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetIndustryGrowthUseCase {
        // Here the repository comes first and the request date use case second, the reverse of the
        // monthly revenue use case definition.
        return GetIndustryGrowthUseCaseImpl(
            scope.get<IndustryGrowthRepository>(),
            scope.get<GetRequestDateUseCase>(),
        )
    }
}
