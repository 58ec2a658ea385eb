/*
 * Adds a scoped definition to a Koin scope block and attaches a close callback to it. The entry is
 * registered under Any, so only the qualifier tells it apart from other Any entries, and lookups
 * must use get<Any>.
 */
package com.privovio.newsflash.di

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

internal class DomainScopedClosableDefinition<T>(
    private val qualifier: Qualifier?,
    private val definition: Definition<T>,
    private val onClose: (T?) -> Unit
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        val factory =
            scopeDsl.scoped<Any>(qualifier, definition as Function2<Scope, ParametersHolder, Any>)
        // Runs the callback when the scoped instance is released.
        factory.onClose(onClose as (Any?) -> Unit)
    }
}
