/*
 * Supplies CostDataUseCase either by building CostDataUseCaseImpl from one scoped dependency or by
 * fetching it from domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

internal val costDataUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        CostDataUseCaseImpl(
            scope.get()
        ) as CostDataUseCase
    }

internal class CostDataUseCaseFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T? {
        // The cast to T is unchecked under erasure, so a wrong T fails only where the caller uses
        // the result; a null qualifier selects the unqualified definition.
        return domainScope.get<CostDataUseCase>(qualifier = qualifier) as T
    }
}
