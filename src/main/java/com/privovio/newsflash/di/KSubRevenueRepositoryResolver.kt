/*
 * Wraps a Koin qualifier in a function of Scope and ParametersHolder that returns the
 * KSubRevenueRepository bound to that qualifier in domainScope, so it can serve as a factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 關於[KSubRevenueRepository]解析器
 *
 * @property qualifier 此解析器對應的 Koin qualifier
 */
internal class KSubRevenueRepositoryResolver(
    private val qualifier: Qualifier
): (Scope, ParametersHolder) -> KSubRevenueRepository {
    /**
     * Neither argument is read; only the stored qualifier picks the result.
     */
    override fun invoke(
        scope: Scope,
        paramsHolder: ParametersHolder
    ): KSubRevenueRepository {
        // The lookup uses domainScope, whatever scope the caller supplies.
        return domainScope.get(qualifier = qualifier)
    }
}
