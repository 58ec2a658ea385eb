package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves [Day0050ReturnRateRepository] from the shared domain scope. */
internal class Day0050ReturnRateRepositoryFactory(private val qualifier: Qualifier?) : Lambda<Day0050ReturnRateRepository>(2),
    Function2<Scope, ParametersHolder, Day0050ReturnRateRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Day0050ReturnRateRepository {
        // Ignores the requesting scope and parameters; the same qualifier must be registered in
        // the domain scope or Koin's get throws.
        return domainScope.get(qualifier = qualifier)
    }
}
