/*
 * Creates a scoped Koin definition for ChannelOperationUseCase from an optional qualifier and a
 * factory lambda, and registers it in the module of the scope being declared.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers ChannelOperationUseCase as a scoped definition in the given scope.
 */
class ChannelOperationUseCaseDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<ChannelOperationUseCase>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // Scoped kind ties each created instance to one scope instance and returns it on repeat
    // lookups there.
    val kind = Kind.Scoped
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    // Registration is keyed by type, qualifier and scope qualifier, so a differently qualified
    // bean does not clash.
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
