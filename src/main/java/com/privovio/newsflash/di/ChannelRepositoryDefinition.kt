/*
 * Declares ChannelRepository as a scoped bean in a Koin scope: the scope qualifier, the optional
 * qualifier and the creating lambda form a BeanDefinition, and its factory is indexed into the
 * module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.channel.ChannelRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registers ChannelRepository as a scoped definition in the given scope.
 */
class ChannelRepositoryDefinition(
  private val qualifier: Qualifier?,
  private val definition: Definition<ChannelRepository>
) : (ScopeDSL) -> Unit {

  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    val scopeQualifier = scope.scopeQualifier
    // Scoped kind keeps one ChannelRepository per scope instance rather than a single app-wide
    // one.
    val kind = Kind.Scoped
    // The empty secondary-type list means the bean resolves only by ChannelRepository itself.
    val beanDefinition = BeanDefinition(scopeQualifier, com.privovio.newsflash.module.repository.channel.ChannelRepository::class, qualifier, definition, kind, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    scope.module.indexPrimaryType(factory)
    Pair(scope.module, factory)
  }
}
