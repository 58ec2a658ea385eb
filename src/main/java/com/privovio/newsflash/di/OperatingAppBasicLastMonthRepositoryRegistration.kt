/*
 * Adds a scoped definition of OperatingAppBasicLastMonthRepository to the ScopeDSL that invokes
 * this object. The stored qualifier and producing function are packed into a BeanDefinition tied
 * to that scope's qualifier. That definition is wrapped in a ScopedInstanceFactory and indexed in
 * the DSL's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.additionalinformation.gettarget.operatingappbasicnextmonth.OperatingAppBasicLastMonthRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration for OperatingAppBasicLastMonthRepository: scoped<OperatingAppBasicLastMonthRepository>
 */
internal class OperatingAppBasicLastMonthRepositoryRegistration(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, OperatingAppBasicLastMonthRepository>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    val _qualifier = qualifier
    val _definition = definition
    scopeDsl.run {
      val factory =
          ScopedInstanceFactory(BeanDefinition(scopeQualifier,
          OperatingAppBasicLastMonthRepository::class, _qualifier, _definition,
              Kind.Scoped, emptyList()))
      // Indexing under class, qualifier and scope qualifier is what makes the definition
      // reachable; omit it and lookups fail.
      module.indexPrimaryType(factory)
      Pair(module, factory)
    }
  }
}
