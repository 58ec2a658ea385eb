/*
 * Builds a Koin scoped bean definition for BlocklistUseCase from the given qualifier and factory
 * lambda, then indexes it into the module that owns the scope being configured.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers BlocklistUseCase as a scoped definition in the given scope.
 */
class BlocklistUseCaseDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<BlocklistUseCase>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // With the scoped kind, Koin creates one instance per open scope and reuses it inside that
    // scope.
    val kind = Kind.Scoped
    // The empty list gives no secondary types, so a lookup by a supertype will not find this bean.
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
