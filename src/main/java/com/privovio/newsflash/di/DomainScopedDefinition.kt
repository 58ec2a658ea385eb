/*
 * Registers a scoped entry typed as Any in the Koin scope block it is applied to, which matches
 * the get<Any>(qualifier) lookups used to fetch it. The qualifier is what keeps such entries
 * apart.
 */
package com.privovio.newsflash.di

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class DomainScopedDefinition<T>(
    private val qualifier: Qualifier?,
    private val definition: Definition<T>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped<Any>(qualifier, definition as Function2<Scope, ParametersHolder, Any>)
    }
}
