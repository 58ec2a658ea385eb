/*
 * Resolves Dtno27913986Repository from domainScope using the qualifier given at construction.
 */
package com.privovio.newsflash.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class Dtno27913986RepositoryGetter(private val qualifier: Qualifier?) :
  Function2<org.koin.core.scope.Scope, ParametersHolder, com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository> {
  /**
   * The passed scope and parameters go unused and parameters are sent as null, so the instance
   * comes from domainScope alone; the shape fits a Declaration's function argument.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository = domainScope.get<com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository>(clazz = com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository::class,qualifier,parameters = null)
}
