/*
 * Supplies Koin with a builder for the industry flash use case, which needs a single dependency
 * resolved by type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.industryflash.GetIndustryFlashUseCase
import com.privovio.newsflash.module.usecase.industryflash.GetIndustryFlashUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得產業快訊UseCase
 *
 */
internal object GetIndustryFlashUseCaseDefinition : Function2<Scope, ParametersHolder, GetIndustryFlashUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIndustryFlashUseCase {
        // Koin throws at resolution time if no definition of the needed type is registered.
        return GetIndustryFlashUseCaseImpl(
            scope.get()
        )
    }
}
