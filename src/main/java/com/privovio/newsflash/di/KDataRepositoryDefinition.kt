/*
 * Function applied to a scope DSL block that registers the supplied factory function as the scoped
 * provider of KDataRepository, with one instance per scope instance.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.maink.KDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/** Registers [KDataRepository] as a scoped definition in the given scope. */
internal class KDataRepositoryDefinition(private val qualifier: Qualifier?, private val definition: Function2<Scope, ParametersHolder, KDataRepository>) : Lambda<Unit>(1),
    Function1<ScopeDSL, Unit> {
    /**
     * The opt-in is needed because indexPrimaryType belongs to Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The definition is tied to the enclosing scope's qualifier, and the empty secondary-type
        // list makes it resolvable only as KDataRepository, not through any supertype.
        scopeDsl.module.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, KDataRepository::class, qualifier, definition, Kind.Scoped, listOf())))
    }
}
