/*
 * Hands out ChannelRepository by resolving it in domainScope under the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.channel.ChannelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves ChannelRepository from the domain scope using the given qualifier.
 */
class ChannelRepositoryResolver(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ChannelRepository {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelRepository {
	// Scope and parameters go unused; a null qualifier matches the definition registered without
	// one.
	return domainScope.get(qualifier = qualifier)
  }
}
