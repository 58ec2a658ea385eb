/*
 * Supplies CostDataRepository two ways: a lambda builds CostDataRepositoryImpl from dependencies
 * found in the calling scope, while the factory class hands back whatever domainScope holds under
 * its qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepository
import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Each scope.get() infers its type from the constructor parameter in that position, and any
 * injection parameters are dropped.
 */
internal val costDataRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        CostDataRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        ) as CostDataRepository
    }

/** Resolves [CostDataRepository] from the shared domain scope. */
internal class CostDataRepositoryFactory(private val qualifier: Qualifier?) : Lambda<CostDataRepository>(2),
    Function2<Scope, ParametersHolder, CostDataRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CostDataRepository {
        return domainScope.get(qualifier = qualifier)
    }
}
