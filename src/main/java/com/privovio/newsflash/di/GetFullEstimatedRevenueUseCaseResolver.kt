/*
 * Wraps a Koin qualifier in a function of Scope and ParametersHolder that returns the
 * GetFullEstimatedRevenueUseCase bound to that qualifier in domainScope, so it can serve as a
 * factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 關於[GetFullEstimatedRevenueUseCase]解析器
 *
 * @property qualifier 此解析器對應的 Koin qualifier
 */
internal class GetFullEstimatedRevenueUseCaseResolver(
    private val qualifier: Qualifier
): (Scope, ParametersHolder) -> GetFullEstimatedRevenueUseCase {
    /**
     * Neither argument is read; the stored qualifier alone decides the result.
     */
    override fun invoke(
        scope: Scope,
        paramsHolder: ParametersHolder
    ): GetFullEstimatedRevenueUseCase {
        // The lookup goes to domainScope rather than the scope handed in by the caller.
        return domainScope.get(qualifier = qualifier)
    }
}
