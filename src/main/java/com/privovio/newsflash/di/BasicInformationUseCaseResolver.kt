/*
 * Supplies BasicInformationUseCase by looking it up in domainScope under the stored qualifier,
 * shaped as a Function2 so it can stand in for a Koin definition lambda.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class BasicInformationUseCaseResolver(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, BasicInformationUseCase> {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): BasicInformationUseCase {
        // The scope Koin passes in and paramsHolder are both ignored, so lookup runs against
        // domainScope with no parameters.
        val scope = domainScope
        return scope.get(clazz = BasicInformationUseCase::class, qualifier = qualifier, parameters = null)
    }
}
