/*
 * Koin factory that builds a ChannelRepository backed by MobileOceanWeb, unlike the blocklist
 * repositories, which use OceanWeb.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.repository.channel.ChannelRepository
import com.privovio.newsflash.module.repository.channel.ChannelRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelRepositoryProvider : (Scope, ParametersHolder) -> ChannelRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelRepository {
        // CacheSource and User are resolved from the scope alongside the web service. The
        // parameters holder is not used.
        return ChannelRepositoryImpl(
            scope.get<MobileOceanWeb>(),
            scope.get<CacheSource>(),
            scope.get<User>()
        )
    }
}
