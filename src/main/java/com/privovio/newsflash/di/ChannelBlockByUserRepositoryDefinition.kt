/*
 * Registers ChannelBlockByUserRepository as a scoped Koin bean: the scope's own qualifier, the
 * optional bean qualifier and the factory lambda go into one BeanDefinition, which is indexed into
 * the scope's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.blocklist.ChannelBlockByUserRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers ChannelBlockByUserRepository as a scoped definition in the given scope.
 */
class ChannelBlockByUserRepositoryDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<ChannelBlockByUserRepository>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // Scoped kind means one instance lives per scope instance instead of one per app or per call.
    val kind = Kind.Scoped
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.repository.blocklist.ChannelBlockByUserRepository::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    // Indexing makes the factory findable by type, qualifier and scope qualifier; until this runs,
    // lookups fail.
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
