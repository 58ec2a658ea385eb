/*
 * Adds KolUseCase to a Koin scope block as a scoped bean, so each scope instance holds its own
 * instance, created on first request. Invoking this object builds the BeanDefinition, wraps it in
 * a ScopedInstanceFactory and indexes that factory in the module behind the ScopeDSL.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kol.KolUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

internal class KolUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<KolUseCase>,
) : Function1<ScopeDSL, Unit> {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(scope: ScopeDSL) {
        val beanDefinition: BeanDefinition<KolUseCase> = BeanDefinition(scope.scopeQualifier, KolUseCase::class, qualifier, definition, Kind.Scoped, kotlin.collections.emptyList())
        val factory: org.koin.core.instance.InstanceFactory<*> = ScopedInstanceFactory(beanDefinition)
        // Indexing by primary type means lookups must ask for KolUseCase itself with the same
        // qualifier.
        scope.module.indexPrimaryType(factory)
        Pair(scope.module, factory)
    }
}
