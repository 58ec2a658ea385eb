/*
 * Resolves UserBonusUseCase from domainScope, regardless of which scope invokes this function.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.userbonus.UserBonusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress(
    "ClassName",
    "FunctionName"
)
internal class UserBonusUseCaseResolver(private val qualifier: Qualifier?) : Function2<Scope, ParametersHolder, UserBonusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserBonusUseCase {
        // The invoke arguments go unused, so the result depends only on the type and the stored
        // qualifier, with null meaning unqualified.
        return domainScope.get(UserBonusUseCase::class, qualifier, null)
    }
}
