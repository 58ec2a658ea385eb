/*
 * Koin factory that builds a ChannelBlockUserRepository from the same three dependencies used for
 * the by-user variant: OceanWeb, CacheSource and User.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository
import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelBlockUserRepositoryProvider : (
    Scope,
    ParametersHolder
) -> ChannelBlockUserRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelBlockUserRepository {
        // Arguments are positional: web service, then cache, then user; Koin throws at resolution
        // if any of the three has no registered definition.
        return ChannelBlockUserRepositoryImpl(
            scope.get<OceanWeb>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
