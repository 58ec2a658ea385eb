/*
 * Provides ChannelOperationUseCase by fetching it from domainScope with the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves ChannelOperationUseCase from the domain scope using the given qualifier.
 */
class ChannelOperationUseCaseResolver(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ChannelOperationUseCase {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelOperationUseCase {
	// Ignores the incoming scope and parameters; the requested type comes from the return type.
	return domainScope.get(qualifier = qualifier)
  }
}
