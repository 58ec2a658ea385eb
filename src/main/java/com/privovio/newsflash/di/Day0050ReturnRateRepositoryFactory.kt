package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepository
import com.privovio.newsflash.module.repository.valueindex.Day0050ReturnRateRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * All three constructor arguments come from the scope, and nothing is taken from the call's
 * parameters.
 */
internal val day0050ReturnRateRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        Day0050ReturnRateRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        ) as Day0050ReturnRateRepository
    }

/** Resolves [Day0050ReturnRateRepository] from the shared domain scope. */
internal class Day0050ReturnRateRepositoryFactory(private val qualifier: Qualifier?) : Lambda<Day0050ReturnRateRepository>(2),
    Function2<Scope, ParametersHolder, Day0050ReturnRateRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Day0050ReturnRateRepository {
        // Ignores the requesting scope and parameters; the same qualifier must be registered in
        // the domain scope or Koin's get throws.
        return domainScope.get(qualifier = qualifier)
    }
}
