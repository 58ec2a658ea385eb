/*
 * Registers NotificationUseCase as a scoped Koin definition within the invoking scope block. The
 * qualifier and builder passed to the constructor go into the definition, which is wrapped in a
 * scoped instance factory and indexed in the scope's module.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.notification.NotificationUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.core.annotation.KoinInternalApi

class NotificationUseCaseDeclaration(
  private val qualifier: Qualifier?,
  private val function: Function2<org.koin.core.scope.Scope, ParametersHolder, NotificationUseCase>
) : Function1<ScopeDSL, Unit> {
  @OptIn(KoinInternalApi::class)
  override fun invoke(scope: ScopeDSL) {
    // The only binding is the primary type, because the secondary types are empty; the scope
    // qualifier comes from the enclosing block.
    val definition = BeanDefinition<NotificationUseCase>(
      scopeQualifier = scope.scopeQualifier,
      primaryType = NotificationUseCase::class,
      qualifier = qualifier,
      definition = function,
      kind = Kind.Scoped,
      secondaryTypes = emptyList()
    )
    // A single instance is built lazily for each scope and reused within that scope.
    val factory = ScopedInstanceFactory<NotificationUseCase>(definition)
    // This indexes the factory by type, qualifier and scope so it can be resolved.
    with(scope.module) { indexPrimaryType(factory) }
    Pair(scope.module, factory)
  }
}
