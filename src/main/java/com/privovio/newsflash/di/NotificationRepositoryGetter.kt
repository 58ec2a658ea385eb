/*
 * Obtains NotificationRepository from domainScope using the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.notification.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class NotificationRepositoryGetter(private val qualifier: Qualifier?) :
  Function2<Scope, ParametersHolder, NotificationRepository> {
  /**
   * The scope argument and parameters are ignored and null parameters are passed on; the signature
   * fits NotificationRepositoryDeclaration's function.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationRepository = domainScope.get(clazz = NotificationRepository::class,qualifier,parameters = null)
}
