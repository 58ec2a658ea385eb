/*
 * Registers OperatingAppBasicRepository as a scoped definition inside the ScopeDSL that invokes
 * it. The held qualifier and instance-producing function go into a BeanDefinition bound to that
 * DSL's scope qualifier. The definition is then wrapped in a ScopedInstanceFactory and indexed in
 * the module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasic.OperatingAppBasicRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration for OperatingAppBasicRepository: scoped<OperatingAppBasicRepository>
 */
internal class OperatingAppBasicRepositoryRegistration(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, OperatingAppBasicRepository>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    val _qualifier = qualifier
    val _definition = definition
    scopeDsl.run {
      val factory =
          ScopedInstanceFactory(BeanDefinition(scopeQualifier, OperatingAppBasicRepository::class,
              _qualifier, _definition, Kind.Scoped, emptyList()))
      // Keys the factory by class, qualifier and scope qualifier; without this call no lookup can
      // reach the definition.
      module.indexPrimaryType(factory)
      Pair(module, factory)
    }
  }
}
