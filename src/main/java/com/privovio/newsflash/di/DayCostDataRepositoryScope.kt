/*
 * Adds a scoped DayCostDataRepository to a Koin scope block, using the definition as its factory,
 * so each scope instance builds one on first lookup and then reuses it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.DayCostDataRepository
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class DayCostDataRepositoryScope<T>(
    private val qualifier: Qualifier?,
    private val definition: Definition<T>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped<DayCostDataRepository>(
            qualifier,
            definition as Function2<Scope, ParametersHolder, DayCostDataRepository>
        )
    }
}
