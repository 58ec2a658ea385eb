/*
 * Wraps a Koin qualifier in a function of Scope and ParametersHolder that returns the
 * KSubRevenueUseCase bound to that qualifier in domainScope, so it can serve as a factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 關於[KSubRevenueUseCase]解析器
 *
 * @property qualifier 此解析器對應的 Koin qualifier
 */
internal class KSubRevenueUseCaseResolver(
    private val qualifier: Qualifier
): (Scope, ParametersHolder) -> KSubRevenueUseCase {
    /**
     * The scope and parameters go unused, so any caller gets the same lookup.
     */
    override fun invoke(
        scope: Scope,
        paramsHolder: ParametersHolder
    ): KSubRevenueUseCase {
        // The instance comes from domainScope, not from the passed scope.
        return domainScope.get(qualifier = qualifier)
    }
}
