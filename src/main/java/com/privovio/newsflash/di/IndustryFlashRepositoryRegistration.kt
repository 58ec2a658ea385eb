/*
 * Registers IndustryFlashRepository as a scoped definition when invoked with a ScopeDSL. The
 * stored qualifier and instance function become a BeanDefinition bound to the DSL's scope
 * qualifier, wrapped in a ScopedInstanceFactory, and indexed in the DSL's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.IndustryFlashRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration for IndustryFlashRepository: scoped<IndustryFlashRepository>
 */
internal class IndustryFlashRepositoryRegistration(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, IndustryFlashRepository>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    val _qualifier = qualifier
    val _definition = definition
    scopeDsl.run {
      val factory =
          ScopedInstanceFactory(BeanDefinition(scopeQualifier, IndustryFlashRepository::class,
              _qualifier, _definition, Kind.Scoped, emptyList()))
      // Keys the factory by class, qualifier and scope qualifier; without this the repository is
      // never found by lookups.
      module.indexPrimaryType(factory)
      Pair(module, factory)
    }
  }
}
