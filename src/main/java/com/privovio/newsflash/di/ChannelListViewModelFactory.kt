/*
 * Turns the caller's ChannelListRequest into a use-case request and hands it on as a parameter
 * while resolving the single dependency of ChannelListViewModel.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.channellist.ChannelListRequest
import com.privovio.newsflash.screen.channellist.ChannelListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object ChannelListViewModelFactory : (Scope, ParametersHolder) -> ChannelListViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ChannelListViewModel {
        // Index 0 of the holder must hold a ChannelListRequest.
        val request = holder.elementAt<ChannelListRequest>(0, ChannelListRequest::class)
        // The dependency is resolved with parametersOf, so its own definition is given the
        // converted request as its only parameter.
        return ChannelListViewModel(
            scope.get(parameters = { parametersOf(request.toUseCaseRequest()) })
        )
    }
}
