/*
 * Registers VolumeUseCase as a scoped Koin definition when used as a scope block, binding the
 * wrapped function to that block's scope qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class VolumeUseCaseScope(
    private val qualifier: Qualifier,
    private val definition: Function2<Scope, ParametersHolder, VolumeUseCase<*>>
) : Function1<ScopeDSL, Unit> {

    // Registers the definition as a scoped instance of the surrounding scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(scopeDsl: ScopeDSL) {
        // The key uses VolumeUseCase::class, which has no type argument. Every VolumeUseCase
        // variant therefore shares one entry per qualifier, and only the qualifier tells them
        // apart. Kind.Scoped caches one instance per open scope.
        val beanDefinition = BeanDefinition(
            scopeDsl.scopeQualifier,
            VolumeUseCase::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
        val factory = ScopedInstanceFactory(beanDefinition)
        // Indexing makes the factory reachable by type, qualifier and scope.
        scopeDsl.module.indexPrimaryType(factory)
        Pair(scopeDsl.module, factory)
    }
}
