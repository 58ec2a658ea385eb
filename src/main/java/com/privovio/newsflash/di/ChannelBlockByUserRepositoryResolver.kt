/*
 * Resolves ChannelBlockByUserRepository from domainScope using the stored qualifier, regardless of
 * which scope calls it.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.blocklist.ChannelBlockByUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves ChannelBlockByUserRepository from the domain scope using the given qualifier.
 */
class ChannelBlockByUserRepositoryResolver(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ChannelBlockByUserRepository {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelBlockByUserRepository {
	// The type is inferred from the return type; caller parameters are not forwarded to the
	// lookup.
	return domainScope.get(qualifier = qualifier)
  }
}
