/*
 * Resolves PhoneAuthenticationUseCase from domainScope using the stored qualifier, whichever scope
 * makes the request.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.phoneauthentication.PhoneAuthenticationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves PhoneAuthenticationUseCase from the domain scope using the given qualifier.
 */
class PhoneAuthenticationUseCaseResolver(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> PhoneAuthenticationUseCase {

  override fun invoke(scope: Scope, parameters: ParametersHolder): PhoneAuthenticationUseCase {
	// The incoming scope and parameters are ignored; the type to fetch is taken from the return
	// type.
	return domainScope.get(qualifier = qualifier)
  }
}
