/*
 * Adds a FoundationUseCase definition to a Koin scope block's module. The entry is keyed by the
 * block's scope qualifier and this class's qualifier, and the given function is its factory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

// Registers FoundationUseCase as a scoped definition in the given scope.
class InvestmentTrustVolumeUseCaseScopeRegistration(
  private val qualifier: Qualifier?,
  private val definition: Function2<Scope, ParametersHolder, FoundationUseCase>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(it: ScopeDSL) {
    val scopeQualifier = it.scopeQualifier
    val kind = Kind.Scoped
    // With no secondary types, only a lookup by FoundationUseCase itself finds this definition.
    val list = emptyList<KClass<*>>()
    val beanDefinition = BeanDefinition(
      scopeQualifier, FoundationUseCase::class, qualifier, definition, kind, list
    )
    // The scoped factory keeps one instance per scope instance and calls the definition on the
    // first request in each.
    val factory = ScopedInstanceFactory(beanDefinition)
    // Registers the factory under a key built from its type, qualifier and scope qualifier.
    it.module.indexPrimaryType(factory)
    Pair(it.module, factory)
  }
}
