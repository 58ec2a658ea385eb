/*
 * Supplies a Koin definition function that hands out the ChannelBlockUserRepository held in
 * domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.blocklist.ChannelBlockUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ChannelBlockUserRepositoryGetter(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, ChannelBlockUserRepository> {
    /**
     * Scope and parameters are both ignored, so resolution always uses domainScope with the stored
     * qualifier and passes no parameters.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChannelBlockUserRepository = domainScope.get(qualifier, null)
}
