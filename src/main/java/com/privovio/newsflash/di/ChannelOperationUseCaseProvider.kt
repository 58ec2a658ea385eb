/*
 * Koin factory that assembles a ChannelOperationUseCase from a channel repository, a user-modify
 * repository and a blocklist use case, all resolved from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.channel.ChannelRepository
import com.privovio.newsflash.module.repository.usermodify.UserModifyRepository
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCase
import com.privovio.newsflash.module.usecase.channel.ChannelOperationUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelOperationUseCaseProvider : (Scope, ParametersHolder) -> ChannelOperationUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelOperationUseCase {
        // BlocklistUseCase is resolved as a finished use case rather than built here, so its own
        // definition must be registered in this scope before this factory runs.
        return ChannelOperationUseCaseImpl(
            scope.get<ChannelRepository>(),
            scope.get<UserModifyRepository>(),
            scope.get<BlocklistUseCase>()
        )
    }
}
