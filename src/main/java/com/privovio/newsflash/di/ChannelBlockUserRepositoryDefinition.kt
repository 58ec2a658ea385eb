/*
 * Adds ChannelBlockUserRepository to a Koin scope as a scoped bean, using the scope's qualifier as
 * the bean's scope and the supplied lambda to build the instance on first request.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers ChannelBlockUserRepository as a scoped definition in the given scope.
 */
class ChannelBlockUserRepositoryDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<ChannelBlockUserRepository>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // Each scope instance gets its own repository, created once and reused until that scope
    // closes.
    val kind = Kind.Scoped
    // No secondary types are listed, so only the exact ChannelBlockUserRepository type resolves
    // this bean.
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
