/*
 * Function applied to a scope DSL block that registers the supplied factory function as the scoped
 * provider of KDataUseCase, so each scope instance creates and keeps its own copy.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/** Registers [KDataUseCase] as a scoped definition in the given scope. */
internal class KDataUseCaseDefinition(private val qualifier: Qualifier?, private val definition: Function2<Scope, ParametersHolder, KDataUseCase>) : Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    /**
     * The opt-in is required because indexPrimaryType is internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The definition is bound to the enclosing scope's qualifier and, because the
        // secondary-type list is empty, can only be looked up as KDataUseCase itself.
        scopeDsl.module.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, KDataUseCase::class, qualifier, definition, Kind.Scoped, listOf())))
    }
}
