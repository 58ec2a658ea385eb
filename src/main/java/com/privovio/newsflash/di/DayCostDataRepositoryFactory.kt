/*
 * Supplies DayCostDataRepository: the lambda constructs DayCostDataRepositoryImpl from three scope
 * lookups, and the generic factory returns the domainScope instance cast to the caller's T.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.DayCostDataRepository
import module.repository.kchart.cost.DayCostDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

internal val dayCostDataRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        DayCostDataRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        ) as DayCostDataRepository
    }

internal class DayCostDataRepositoryFactory<T>(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, T?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T? {
        // Koin's get throws if no matching definition exists, so the nullable T? return is never
        // null on this path.
        return domainScope.get<DayCostDataRepository>(qualifier = qualifier) as T
    }
}
