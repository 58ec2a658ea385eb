/*
 * Returns Dtno29174901Repository from domainScope, matched by the stored qualifier.
 */
package com.privovio.newsflash.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class Dtno29174901RepositoryGetter(private val qualifier: Qualifier?) :
  Function2<org.koin.core.scope.Scope, ParametersHolder, com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository> {
  /**
   * The incoming scope and parameters are ignored and null parameters are passed on; this object
   * can serve as a Declaration's builder function.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository = domainScope.get<com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository>(clazz = com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository::class,qualifier,parameters = null)
}
