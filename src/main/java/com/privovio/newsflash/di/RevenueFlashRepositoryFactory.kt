package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueflash.RevenueFlashRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [RevenueFlashRepository] from the domain scope.
 */
class RevenueFlashRepositoryFactory internal constructor(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> RevenueFlashRepository {
    /**
     * The given scope and parameters are ignored; whatever scope asks, lookup goes to domainScope
     * with this qualifier and no parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueFlashRepository =
        domainScope.get(RevenueFlashRepository::class, qualifier, null)
}
