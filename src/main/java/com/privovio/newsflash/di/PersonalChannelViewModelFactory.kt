package com.privovio.newsflash.di

import com.privovio.newsflash.screen.channel.PersonalChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Expects the group id as a Long at index 0; the CRM service and use cases come from the scope.
 */
private object PersonalChannelViewModelFactory : (Scope, ParametersHolder) -> PersonalChannelViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): PersonalChannelViewModel =
        PersonalChannelViewModel(
            groupId = holder.elementAt(0, Long::class),
            crmService = scope.get(),
            userProfileUseCase = scope.get(),
            channelOperationUseCase = scope.get(),
            postAbilityUseCase = scope.get(),
            kolUseCase = scope.get()
        )
}
