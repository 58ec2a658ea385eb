/*
 * Fetches MobileService from domainScope with the qualifier given at construction.
 */
package com.privovio.newsflash.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MobileServiceGetter(private val qualifier: Qualifier?) :
  Function2<org.koin.core.scope.Scope, ParametersHolder, com.privovio.mobilebackend.mobileservice.MobileService> {
  /**
   * The passed scope and parameters are unused and null parameters are passed on, so only
   * domainScope's binding for this type and qualifier decides the result.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): com.privovio.mobilebackend.mobileservice.MobileService = domainScope.get<com.privovio.mobilebackend.mobileservice.MobileService>(clazz = com.privovio.mobilebackend.mobileservice.MobileService::class,qualifier,parameters = null)
}
