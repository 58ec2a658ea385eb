/*
 * Koin factory that builds a BlocklistUseCase by resolving two blocklist repositories from the
 * scope. The parameters holder is accepted but never read.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.blocklist.ChannelBlockByUserRepository
import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCase
import com.privovio.newsflash.module.usecase.blocklist.BlocklistUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlocklistUseCaseProvider : (Scope, ParametersHolder) -> BlocklistUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BlocklistUseCase {
        // The two repositories are passed by position, by-user repository first and then
        // block-user repository, so swapping the resolved types would hand each slot the wrong
        // dependency.
        return BlocklistUseCaseImpl(
            scope.get<ChannelBlockByUserRepository>(),
            scope.get<ChannelBlockUserRepository>()
        )
    }
}
