/*
 * Supplies KDataRepository: the lambda wires KDataRepositoryImpl from three scope lookups, and
 * KDataRepositoryFactory instead returns the domainScope instance, so callers get the one
 * domainScope keeps rather than one built in their own scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.KDataRepository
import com.privovio.newsflash.module.repository.kchart.maink.KDataRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

/**
 * Injection parameters are ignored; all three arguments come from scope by their declared types.
 */
internal val kDataRepositoryFactory =
    { scope: Scope, _: ParametersHolder ->
        KDataRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        ) as KDataRepository
    }

/** Resolves [KDataRepository] from the shared domain scope. */
internal class KDataRepositoryFactory(private val qualifier: Qualifier?) : Lambda<KDataRepository>(2),
    Function2<Scope, ParametersHolder, KDataRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KDataRepository {
        return domainScope.get(qualifier = qualifier)
    }
}
