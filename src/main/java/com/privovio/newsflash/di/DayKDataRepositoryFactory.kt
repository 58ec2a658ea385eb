/*
 * Koin definition function that returns the DayKDataRepository held in domainScope for the stored
 * qualifier, so callers share that instance instead of getting a new one.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.DayKDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves [DayKDataRepository] from the shared domain scope. */
internal class DayKDataRepositoryFactory(private val qualifier: Qualifier?) : Lambda<DayKDataRepository>(2),
    Function2<Scope, ParametersHolder, DayKDataRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DayKDataRepository {
        // The scope and parameters Koin passes in go unused, and a null qualifier resolves the
        // unqualified binding.
        return domainScope.get(qualifier = qualifier)
    }
}
