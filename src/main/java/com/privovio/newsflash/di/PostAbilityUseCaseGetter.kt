/*
 * Supplies a Koin definition function that hands out the PostAbilityUseCase held in domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.forum.postability.PostAbilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PostAbilityUseCaseGetter(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, PostAbilityUseCase> {
    /**
     * Both arguments are ignored, and the lookup goes to domainScope with the stored qualifier and
     * no parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PostAbilityUseCase = domainScope.get(qualifier, null)
}
