/*
 * Supplies DayCostDataUseCase by building DayCostDataUseCaseImpl from one dependency in the
 * calling scope, or, through the generic factory, from domainScope under an optional qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

internal val dayCostDataUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        DayCostDataUseCaseImpl(
            scope.get()
        ) as DayCostDataUseCase
    }

internal class DayCostDataUseCaseFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    /**
     * Both arguments are ignored; only qualifier steers the lookup, and the result is cast to T
     * without a runtime check.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): T? {
        return domainScope.get<DayCostDataUseCase>(qualifier = qualifier) as T
    }
}
