/*
 * Supplies a Koin definition function that hands out the GetBasicInformationUseCase held in
 * domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GetBasicInformationUseCaseGetter(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, GetBasicInformationUseCase> {
    /**
     * Neither argument is used, and the instance comes from domainScope under the stored qualifier
     * with no parameters, whatever scope asks for it.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetBasicInformationUseCase = domainScope.get(qualifier, null)
}
