/*
 * Koin definition function that returns the DayKDataUseCase held in domainScope for the stored
 * qualifier, so callers share that instance instead of getting a new one.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves [DayKDataUseCase] from the shared domain scope. */
internal class DayKDataUseCaseFactory(private val qualifier: Qualifier?) : Lambda<DayKDataUseCase>(2),
    Function2<Scope, ParametersHolder, DayKDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DayKDataUseCase {
        // The incoming scope and parameters are ignored, and a null qualifier selects the
        // unqualified binding.
        return domainScope.get(qualifier = qualifier)
    }
}
