/*
 * Adds a MysteryBrokerVolumeUseCase definition to a Koin scope block's module. The entry is keyed
 * by the block's scope qualifier and this class's qualifier, and the supplied function is its
 * factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MysteryBrokerVolumeUseCase
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

// Registers MysteryBrokerVolumeUseCase as a scoped definition in the given scope.
class MysteryBrokerVolumeUseCaseScopeRegistration(
  private val qualifier: Qualifier?,
  private val definition: Function2<Scope, ParametersHolder, MysteryBrokerVolumeUseCase>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(it: ScopeDSL) {
    // Binds the definition to the enclosing scope, so it resolves only from scope instances with
    // this qualifier.
    val scopeQualifier = it.scopeQualifier
    val kind = Kind.Scoped
    // The empty list means no secondary types: only MysteryBrokerVolumeUseCase itself matches.
    val list = emptyList<KClass<*>>()
    val beanDefinition = BeanDefinition(
      scopeQualifier, MysteryBrokerVolumeUseCase::class, qualifier, definition, kind, list
    )
    // Caches one instance per scope instance and builds it from the definition on the first
    // request.
    val factory = ScopedInstanceFactory(beanDefinition)
    it.module.indexPrimaryType(factory)
    Pair(it.module, factory)
  }
}
