package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves [CostDataRepository] from the shared domain scope. */
internal class CostDataRepositoryFactory(private val qualifier: Qualifier?) : Lambda<CostDataRepository>(2),
    Function2<Scope, ParametersHolder, CostDataRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CostDataRepository {
        // Whatever scope calls this, the instance comes from the domain scope, so its lifetime
        // follows that scope's definition.
        return domainScope.get(qualifier = qualifier)
    }
}
