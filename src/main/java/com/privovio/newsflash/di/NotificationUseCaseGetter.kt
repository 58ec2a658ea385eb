/*
 * Retrieves NotificationUseCase from domainScope, selected by the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.notification.NotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class NotificationUseCaseGetter(private val qualifier: Qualifier?) :
  Function2<Scope, ParametersHolder, NotificationUseCase> {
  /**
   * Both arguments are ignored and null parameters are passed on; this shape matches
   * NotificationUseCaseDeclaration's function.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationUseCase = domainScope.get(clazz = NotificationUseCase::class,qualifier,parameters = null)
}
