/*
 * Adds a scoped definition of GetNewHighUseCase to the ScopeDSL that invokes this object. It wraps
 * the stored qualifier and producing function in a factory tied to that scope's qualifier and
 * indexes it in the DSL's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration for GetNewHighUseCase: scoped<GetNewHighUseCase>
 */
internal class GetNewHighUseCaseRegistration(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, GetNewHighUseCase>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    val _qualifier = qualifier
    val _definition = definition
    scopeDsl.run {
      val factory =
          ScopedInstanceFactory(BeanDefinition(scopeQualifier, GetNewHighUseCase::class,
              _qualifier, _definition, Kind.Scoped, emptyList()))
      // Indexes under class, qualifier and scope qualifier; the definition cannot be resolved
      // without this.
      module.indexPrimaryType(factory)
      Pair(module, factory)
    }
  }
}
