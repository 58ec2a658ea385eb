/*
 * Adds a scoped CostDataUseCase to the Koin scope block this function object is invoked on, built
 * by the wrapped definition and keyed by the optional qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCase
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class CostDataUseCaseScope<T>(
    private val qualifier: Qualifier?,
    private val definition: Definition<T>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Koin keeps one instance per scope instance and creates it on the first request.
        scopeDsl.scoped<CostDataUseCase>(
            qualifier,
            definition as Function2<Scope, ParametersHolder, CostDataUseCase>
        )
    }
}
