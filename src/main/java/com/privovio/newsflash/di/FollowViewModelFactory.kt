package com.privovio.newsflash.di

import com.privovio.newsflash.screen.follow.FollowViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers must pass the group id as a Long at index 0.
 */
private object FollowViewModelFactory : (Scope, ParametersHolder) -> FollowViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): FollowViewModel =
        FollowViewModel(
            groupId = holder.elementAt(0, Long::class),
            oceanWeb = scope.get()
        )
}
