/*
 * Builds a scoped Koin definition for GetDailyRemunerationUseCase and adds it to the module of the
 * ScopeDSL it is invoked with. The stored qualifier and instance-producing function go into a
 * BeanDefinition tied to that DSL's scope qualifier. That definition is then indexed so the scope
 * can resolve it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

/**
 * Registration for GetDailyRemunerationUseCase: scoped<GetDailyRemunerationUseCase>
 */
internal class GetDailyRemunerationUseCaseRegistration(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, GetDailyRemunerationUseCase>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scopeDsl: ScopeDSL) {
    val _qualifier = qualifier
    val _definition = definition
    scopeDsl.run {
      // Kind.Scoped yields one instance per scope instance. The empty list binds no secondary
      // types, so lookups must name GetDailyRemunerationUseCase itself.
      val factory =
          ScopedInstanceFactory(BeanDefinition(scopeQualifier, GetDailyRemunerationUseCase::class,
              _qualifier, _definition, Kind.Scoped, emptyList()))
      // Indexing keys the factory by class, qualifier and scope qualifier; without this step the
      // definition exists but no lookup can reach it.
      module.indexPrimaryType(factory)
      Pair(module, factory)
    }
  }
}
