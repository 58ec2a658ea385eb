/*
 * Serves UserProfileUseCase to Koin as a definition lambda by requesting that class from
 * domainScope with the qualifier held here and null parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.userprofile.UserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class UserProfileUseCaseFactory(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, UserProfileUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : UserProfileUseCase = domainScope.get(UserProfileUseCase::class, qualifier, null)
}
