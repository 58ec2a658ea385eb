/*
 * Acts as a Koin definition function that returns the AdRepository held by domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.ad.AdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class AdRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> AdRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): AdRepository {
        // Neither argument is used, and a null qualifier selects the unqualified definition.
        return domainScope.get(qualifier = qualifier)
    }
}
