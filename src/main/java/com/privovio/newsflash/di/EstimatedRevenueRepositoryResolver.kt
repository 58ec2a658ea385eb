/*
 * Wraps a Koin qualifier in a function of Scope and ParametersHolder that returns the
 * EstimatedRevenueRepository bound to that qualifier in domainScope, so it can serve as a factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 關於[EstimatedRevenueRepository]解析器
 *
 * @property qualifier 此解析器對應的 Koin qualifier
 */
internal class EstimatedRevenueRepositoryResolver(
    private val qualifier: Qualifier
): (Scope, ParametersHolder) -> EstimatedRevenueRepository {
    /**
     * Both arguments go unused, so the caller's scope and parameters never change which instance
     * comes back.
     */
    override fun invoke(
        scope: Scope,
        paramsHolder: ParametersHolder
    ): EstimatedRevenueRepository {
        // The lookup uses domainScope, not the scope that was passed in.
        return domainScope.get(qualifier = qualifier)
    }
}
