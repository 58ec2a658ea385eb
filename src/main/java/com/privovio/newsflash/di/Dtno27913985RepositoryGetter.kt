/*
 * Supplies a Dtno27913985Repository by looking it up in domainScope with the stored qualifier.
 */
package com.privovio.newsflash.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class Dtno27913985RepositoryGetter(private val qualifier: Qualifier?) :
  Function2<org.koin.core.scope.Scope, ParametersHolder, com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository> {
  /**
   * Both arguments are ignored and no parameters are forwarded, so the result depends only on
   * domainScope; the signature matches the definition function a Declaration expects.
   */
  override fun invoke(scope: org.koin.core.scope.Scope, parameters: ParametersHolder): com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository = domainScope.get<com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository>(clazz = com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository::class,qualifier,parameters = null)
}
