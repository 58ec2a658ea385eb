/*
 * Adds a scoped CostDataRepository to whatever Koin scope block this is applied to, built by the
 * given definition under the given qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.cost.CostDataRepository
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class CostDataRepositoryScope<T>(
    private val qualifier: Qualifier?,
    private val definition: Definition<T>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // The cast is unchecked, so a definition that builds another type fails only where its
        // result is used as a CostDataRepository.
        scopeDsl.scoped<CostDataRepository>(
            qualifier,
            definition as Function2<Scope, ParametersHolder, CostDataRepository>
        )
    }
}
