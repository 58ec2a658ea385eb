/*
 * Retrieves StockStatusUseCase from domainScope using the qualifier given at construction.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class StockStatusUseCaseGetter(private val qualifier: Qualifier?) :
  Function2<Scope, ParametersHolder, StockStatusUseCase> {
  /**
   * The passed scope and parameters go unused and null parameters are passed on, so domainScope's
   * binding alone decides the instance.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): StockStatusUseCase = domainScope.get(clazz = StockStatusUseCase::class,qualifier,parameters = null)
}
