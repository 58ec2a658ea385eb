/*
 * Registers GetHighGrowthUseCase as a scoped definition in whatever ScopeDSL invokes it. The held
 * qualifier and factory function are wrapped into a ScopedInstanceFactory bound to that scope's
 * qualifier, then indexed in the DSL's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.highgrowth.GetHighGrowthUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration for GetHighGrowthUseCase: scoped<GetHighGrowthUseCase>
 */
internal class GetHighGrowthUseCaseRegistration(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, GetHighGrowthUseCase>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    val _qualifier = qualifier
    val _definition = definition
    scopeDsl.run {
      val factory =
          ScopedInstanceFactory(BeanDefinition(scopeQualifier, GetHighGrowthUseCase::class,
              _qualifier, _definition, Kind.Scoped, emptyList()))
      // Makes the factory findable under class, qualifier and scope qualifier; skipping it leaves
      // the definition unreachable.
      module.indexPrimaryType(factory)
      Pair(module, factory)
    }
  }
}
