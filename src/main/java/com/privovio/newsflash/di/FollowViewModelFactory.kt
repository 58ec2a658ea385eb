package com.privovio.newsflash.di

import com.privovio.newsflash.screen.follow.FollowViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass the channel id as a Long at index 0.
 */
internal object FollowViewModelFactory : (Scope, ParametersHolder) -> FollowViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): FollowViewModel =
        FollowViewModel(
            channelId = holder.elementAt(0, Long::class),
            oceanWeb = scope.get()
        )
}
