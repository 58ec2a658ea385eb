package com.privovio.newsflash.di

import com.privovio.newsflash.screen.channel.PersonalChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Expects the channel id as a Long at index 0; the ocean web service and use cases come from the scope.
 */
internal object PersonalChannelViewModelFactory : (Scope, ParametersHolder) -> PersonalChannelViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): PersonalChannelViewModel =
        PersonalChannelViewModel(
            channelId = holder.elementAt(0, Long::class),
            oceanWeb = scope.get(),
            userProfileUseCase = scope.get(),
            channelOperationUseCase = scope.get(),
            postAbilityUseCase = scope.get(),
            kolUseCase = scope.get()
        )
}
