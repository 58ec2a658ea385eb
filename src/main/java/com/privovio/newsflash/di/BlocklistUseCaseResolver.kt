/*
 * Supplies BlocklistUseCase by looking it up in domainScope under the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves BlocklistUseCase from the domain scope using the given qualifier.
 */
class BlocklistUseCaseResolver(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> BlocklistUseCase {

  override fun invoke(scope: Scope, parameters: ParametersHolder): BlocklistUseCase {
	// The scope and parameters passed in are not used, and a null qualifier selects the
	// unqualified definition.
	return domainScope.get(qualifier = qualifier)
  }
}
