/*
 * Wires GetIndustryBasicInformationUseCase for Koin by resolving an
 * IndustryBasicInformationRepository from the scope and wrapping it in the use case
 * implementation, so the use case depends only on whatever repository the scope provides.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.basicinformation.IndustryBasicInformationRepository
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 取得產業基本資訊Use case。
 *
 * @see [GetIndustryBasicInformationUseCase]
 */
object GetIndustryBasicInformationUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetIndustryBasicInformationUseCase> {
    /**
     * Koin passes the scope and any call-site parameters; only the scope is used to build the
     * result.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetIndustryBasicInformationUseCase {
        // Resolving through the interface lets a module swap the repository binding without
        // touching this definition.
        val repository: IndustryBasicInformationRepository = scope.get()
        return GetIndustryBasicInformationUseCaseImpl(repository)
    }
}
