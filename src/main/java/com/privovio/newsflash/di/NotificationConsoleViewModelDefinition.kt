/*
 * Provides Koin with a NotificationConsoleViewModel built around the NotificationSettingUseCase
 * from the resolving scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.notificationsetting.NotificationSettingUseCase
import com.privovio.newsflash.screen.notificationconsole.NotificationConsoleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationConsoleViewModelDefinition : Function2<Scope, ParametersHolder, NotificationConsoleViewModel> {
    /**
     * Nothing is read from parameters, so this view model can be requested without arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationConsoleViewModel {
        return NotificationConsoleViewModel(
            scope.get<NotificationSettingUseCase>(),
        )
    }
}
