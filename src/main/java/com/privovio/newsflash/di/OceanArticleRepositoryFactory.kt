/*
 * Implements Koin's (Scope, ParametersHolder) function type, so an OceanArticleRepository
 * definition can be declared with this object and resolved from domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class OceanArticleRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> OceanArticleRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): OceanArticleRepository {
        // Parameters passed by the caller are not forwarded to domainScope.
        return domainScope.get(qualifier = qualifier)
    }
}
